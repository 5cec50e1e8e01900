package org.tensorflow.lite;

/**
 * Stand-in for TensorFlow Lite's Interpreter: it holds the native wrapper that Segmenter drives. The stand-in model runs on the calling thread, so the
 * options change nothing here.
 */
public class Interpreter {
    /** Interpreter settings: NNAPI use and thread count. */
    public static class Options {
        public boolean useNNAPI;
        public int numThreads = -1;
    }

    public NativeInterpreterWrapper wrapper;

    /** Creates the interpreter of an image model with the given input size and label count. */
    public Interpreter(int height, int width, int labelCount, Options options) {
        this.wrapper = new NativeInterpreterWrapper(height, width, labelCount);
    }

    public void checkNotClosed() {
        if (wrapper == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
    }
}
