package inference.runtime.engine;

import org.tensorflow.lite.NativeInterpreterWrapper;

/**
 * Stand-in for the inference runtime's interpreter (TensorFlow Lite's Interpreter): it holds the
 * native wrapper that Segmenter drives. The stand-in model runs on the calling thread, so the
 * options change nothing here.
 */
public class ModelInterpreter {
    /** Interpreter settings: NNAPI use and thread count. */
    public static class Options {
        public boolean useNnApi;
        public int numThreads = -1;
    }

    public NativeInterpreterWrapper wrapper;

    /** Creates the interpreter of an image model with the given input size and label count. */
    public ModelInterpreter(int height, int width, int labelCount, Options options) {
        this.wrapper = new NativeInterpreterWrapper(height, width, labelCount);
    }

    public void checkNotClosed() {
        if (wrapper == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
    }
}
