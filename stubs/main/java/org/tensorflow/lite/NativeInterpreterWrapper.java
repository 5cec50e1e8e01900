package org.tensorflow.lite;

import java.nio.FloatBuffer;
import java.util.Arrays;

/**
 * Stand-in for TensorFlow Lite's NativeInterpreterWrapper; the native interpreter is a Handle.
 *
 * <p>The model's weights can't be had, so run scores each pixel by a plain rule: the input is an
 * image [1,H,W,3] of floats in [-0.5, 0.5], the output [1,H,W,labels]. Channel 0 (background)
 * scores 1 - p and channel 1 (figure) scores p, where p grows with the pixel's colour distance
 * from the mean colour of the image's border and reaches 1 at FIGURE_DISTANCE. Further channels
 * score 0. So a figure on a plain background is found.
 */
public final class NativeInterpreterWrapper {
    /** Colour distance (channels in [-0.5, 0.5]) from the border colour that scores fully as figure. */
    static final float FIGURE_DISTANCE = 0.5f;

    /** The native interpreter: its input and output tensors. */
    public static final class Handle {
        final Tensor.Handle[] inputs;
        final Tensor.Handle[] outputs;

        Handle(Tensor.Handle[] inputs, Tensor.Handle[] outputs) {
            this.inputs = inputs;
            this.outputs = outputs;
        }
    }

    public final Handle interpreterHandle;
    /** Errors are thrown as exceptions here, so there is no error reporter. */
    public final long errorHandle = 0L;
    public Tensor[] inputTensors;
    public Tensor[] outputTensors;
    public boolean isMemoryAllocated;
    public long inferenceDurationNanoseconds = -1L;

    /** Creates the interpreter for an image of the given size and label count and allocates it. */
    public NativeInterpreterWrapper(int height, int width, int labelCount) {
        this.interpreterHandle = new Handle(new Tensor.Handle[] {new Tensor.Handle("image", new int[] {1, height, width, 3})},
                new Tensor.Handle[] {new Tensor.Handle("scores", new int[] {1, height, width, labelCount})});
        this.inputTensors = new Tensor[1];
        this.outputTensors = new Tensor[1];
        allocateTensors(interpreterHandle, errorHandle);
        this.isMemoryAllocated = true;
    }

    public Tensor getInputTensor(int index) {
        if (index < 0 || index >= inputTensors.length) {
            throw new IllegalArgumentException("Invalid input Tensor index: " + index);
        }
        if (inputTensors[index] == null) {
            inputTensors[index] = new Tensor(interpreterHandle.inputs[index]);
        }
        return inputTensors[index];
    }

    public Tensor getOutputTensor(int index) {
        if (index < 0 || index >= outputTensors.length) {
            throw new IllegalArgumentException("Invalid output Tensor index: " + index);
        }
        if (outputTensors[index] == null) {
            outputTensors[index] = new Tensor(interpreterHandle.outputs[index]);
        }
        return outputTensors[index];
    }

    /** Sets an input's shape; true when it changed, and tensors must then be allocated again. */
    public static boolean resizeInput(Handle interpreter, long errorHandle, int index, int[] dims, boolean strict) {
        Tensor.Handle input = interpreter.inputs[index];
        if (dims.length != 4 || dims[3] != 3) {
            throw new IllegalArgumentException("The image input takes shape [1, height, width, 3]");
        }
        if (Arrays.equals(input.shape, dims)) {
            return false;
        }
        input.shape = dims.clone();
        return true;
    }

    /** Gives the output the input's height and width and (re)allocates every tensor's memory. */
    public static void allocateTensors(Handle interpreter, long errorHandle) {
        int[] in = interpreter.inputs[0].shape;
        int[] out = interpreter.outputs[0].shape;
        interpreter.outputs[0].shape = new int[] {in[0], in[1], in[2], out[3]};
        interpreter.inputs[0].allocate();
        interpreter.outputs[0].allocate();
    }

    public static void run(Handle interpreter, long errorHandle) {
        FloatBuffer image = interpreter.inputs[0].floats();
        FloatBuffer scores = interpreter.outputs[0].floats();
        int height = interpreter.inputs[0].shape[1];
        int width = interpreter.inputs[0].shape[2];
        int labels = interpreter.outputs[0].shape[3];
        float[] border = new float[3];
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y == 0 || x == 0 || y == height - 1 || x == width - 1) {
                    for (int k = 0; k < 3; k++) {
                        border[k] += image.get((y * width + x) * 3 + k);
                    }
                    count++;
                }
            }
        }
        for (int k = 0; k < 3; k++) {
            border[k] /= count;
        }
        for (int i = 0; i < height * width; i++) {
            float sum = 0f;
            for (int k = 0; k < 3; k++) {
                float d = image.get(i * 3 + k) - border[k];
                sum += d * d;
            }
            float p = Math.min(1f, (float) Math.sqrt(sum) / FIGURE_DISTANCE);
            for (int k = 0; k < labels; k++) {
                scores.put(i * labels + k, k == 0 ? 1f - p : k == 1 ? p : 0f);
            }
        }
    }
}
