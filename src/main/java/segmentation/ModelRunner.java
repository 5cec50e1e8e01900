package segmentation;

import ai.vision.core.ModelSpec;

import inference.runtime.engine.ModelInterpreter;

/**
 * Base of the model runners: creates the interpreter for a model spec with the given options.
 */
public class ModelRunner {
    public ModelInterpreter interpreter;

    public ModelRunner(ModelSpec spec, ModelInterpreter.Options options) {
        this.interpreter = new ModelInterpreter(spec.height, spec.width, spec.labels.length, options);
    }
}
