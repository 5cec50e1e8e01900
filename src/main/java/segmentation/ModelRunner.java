package segmentation;

import ai.vision.core.ModelSpec;

import org.tensorflow.lite.Interpreter;

/**
 * Base of the model runners: creates the interpreter for a model spec with the given options.
 */
public class ModelRunner {
    public Interpreter interpreter;

    public ModelRunner(ModelSpec spec, Interpreter.Options options) {
        this.interpreter = new Interpreter(spec.height, spec.width, spec.labels.length, options);
    }
}
