/*
 * Runs a TensorFlow Lite segmentation model on one image and turns its per-pixel scores into a
 * SegmentationResult. The constructor reads the model's first input and output tensor shapes to
 * size a direct input buffer, a direct output buffer and a pixel array. Every segment call reuses
 * all three. segment brings the image into a RenderScript allocation and rotates it through a
 * shared rotate script when needed. It then resizes the image to the model input, packs normalized
 * RGB floats, and drives the interpreter's native wrapper directly to copy inputs, run the model
 * and copy outputs. Last, it takes the highest-scoring label for each output cell.
 */
package segmentation;

import ai.vision.core.ImageAllocation;
import ai.vision.core.ModelSpec;
import ai.vision.core.RenderScriptHelper;
import ai.vision.core.SegmentationSpec;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.Type;
import android.util.Log;
import android.util.Size;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.NativeInterpreterWrapper;
import org.tensorflow.lite.Tensor;

/**
 * inputBuffer, outputBuffer and pixels are instance state that each segment call overwrites, so
 * two overlapping calls on one instance would share them.
 */
public class Segmenter extends ModelRunner {
    public SegmentationSpec[] labels;
    public Size inputSize;
    public ByteBuffer inputBuffer;
    public Size outputSize;
    public ByteBuffer outputBuffer;
    public int[] pixels;
    public SegmenterOptions options;

    /**
     * Writes the rotated, full-size allocation and its dimensions back into input, so the caller's
     * ImageInput changes as a side effect.
     */
    public SegmentationResult segment(ImageInput input) {
        long startTime = System.currentTimeMillis();
        Size size = this.inputSize;
        long startTime2 = System.currentTimeMillis();
        ImageAllocation image;
        // A bitmap source without an allocation is wrapped from the bitmap; any other input must
        // already carry an allocation with its width and height.
        if (input.allocation == null && input.sourceType == ImageInput.SourceType.BITMAP) {
            image = new ImageAllocation(input.bitmap);
        } else {
            image = new ImageAllocation(input.allocation, input.width, input.height);
        }
        int deg = input.rotation;
        Bitmap bitmapOut;
        if (deg == 0.0f) {
            // Input is updated before resize, so it keeps the full-size allocation rather than the
            // model-sized one.
            input.allocation = image.allocation;
            input.width = image.width;
            input.height = image.height;
            image.resize(size);
            bitmapOut = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888);
            image.allocation.copyTo(bitmapOut);
        } else {
            RenderScriptHelper helper = RenderScriptHelper.getInstance();
            Allocation in = image.allocation;
            Element elem = image.element;
            int width = image.width;
            int height = image.height;
            Allocation out;
            // Locking the shared helper keeps the three setVar calls and the kernel launch
            // together, so another thread cannot swap the script's globals in between.
            synchronized (helper) {
                synchronized (helper.rotateScript) {
                    helper.rotateScript.setVar(1, width);
                }
                synchronized (helper.rotateScript) {
                    helper.rotateScript.setVar(2, height);
                }
                synchronized (helper.rotateScript) {
                    helper.rotateScript.setVar(0, in);
                }
                // Quarter turns allocate an output with width and height swapped; 180 keeps them;
                // any other angle throws while still holding the lock, which Java then releases.
                if (deg == 90) {
                    Type typeOut90 = Type.createXY(helper.renderScript, elem, height, width);
                    out = Allocation.createTyped(helper.renderScript, typeOut90);
                    helper.rotateScript.rotate90(out, out);
                } else if (deg == 180) {
                    Type typeOut180 = Type.createXY(helper.renderScript, elem, width, height);
                    out = Allocation.createTyped(helper.renderScript, typeOut180);
                    helper.rotateScript.rotate180(out, out);
                } else if (deg != 270) {
                    throw new IllegalArgumentException("rotateClockwise() only supports 90 degree increments");
                } else {
                    Type typeOut270 = Type.createXY(helper.renderScript, elem, height, width);
                    out = Allocation.createTyped(helper.renderScript, typeOut270);
                    helper.rotateScript.rotate270(out, out);
                }
            }
            image.allocation = out;
            // For example, a 640x480 image rotated by 90 or 270 becomes 480x640.
            if (deg == 90 || deg == 270) {
                int t = image.width;
                image.width = image.height;
                image.height = t;
            }
            input.allocation = image.allocation;
            input.width = image.width;
            input.height = image.height;
            image.resize(size);
            bitmapOut = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888);
            image.allocation.copyTo(bitmapOut);
            Log.d("e", "Image Processing Time(ms): " + (System.currentTimeMillis() - startTime2));
        }
        // Assumes resize produced exactly inputSize, because pixels holds only inputSize height
        // times width ints.
        bitmapOut.getPixels(this.pixels, 0, bitmapOut.getWidth(), 0, 0, bitmapOut.getWidth(), bitmapOut.getHeight());
        // Rewinding is needed because the putFloat calls below advance the position, and on a
        // second call they would otherwise overflow the buffer.
        this.inputBuffer.rewind();
        int w = this.inputSize.getHeight();
        int h = this.inputSize.getWidth();
        // Here w holds the input height and h the width, so pixels[i * h + j] is row i, column j
        // in row-major order.
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int pixel = this.pixels[(i * h) + j];
                // Each 0 to 255 channel maps to a value from -0.5 to 0.5; for example, red 255
                // gives 1.0 - 0.5 = 0.5. Alpha is dropped and three floats are written per pixel,
                // in R, G, B order.
                this.inputBuffer.putFloat((((pixel >> 16) & 255) / 255.0f) - 0.5f);
                this.inputBuffer.putFloat((((pixel >> 8) & 255) / 255.0f) - 0.5f);
                this.inputBuffer.putFloat(((pixel & 255) / 255.0f) - 0.5f);
            }
        }
        // Resets position to 0 so the bulk put during output copying starts at the buffer's
        // beginning on every call.
        this.outputBuffer.rewind();
        // Run the model on the prepared input buffer.
        Interpreter interpreter = this.interpreter;
        ByteBuffer inputs = this.inputBuffer;
        ByteBuffer outputs = this.outputBuffer;
        Object[] inputsIdx = {inputs};
        Map<Integer, Object> outputsIdx = new HashMap<>();
        outputsIdx.put(0, outputs);
        interpreter.checkNotClosed();
        NativeInterpreterWrapper nativeInterpreterWrapper = interpreter.wrapper;
        // A value of -1 marks timing as unavailable until the run finishes and the real duration
        // is stored.
        nativeInterpreterWrapper.inferenceDurationNanoseconds = -1L;
        if (outputsIdx.isEmpty()) {
            throw new IllegalArgumentException("Input error: Outputs should not be null or empty.");
        }
        // Only non-buffer inputs whose shape differs from the cached shapeCopy can trigger a
        // resize. The ByteBuffer passed here never does.
        for (int i2 = 0; i2 < 1; i2++) {
            // Only input tensor 0 is handled; the loop bound is 1.
            Tensor tensor = nativeInterpreterWrapper.getInputTensor(i2);
            int[] dims = null;
            if (inputsIdx[i2] != null && !(inputsIdx[i2] instanceof Buffer)) {
                tensor.throwIfTypeIsIncompatible(inputsIdx[i2]);
                int[] newDims = Tensor.computeShapeOf(inputsIdx[i2]);
                if (!Arrays.equals(tensor.shapeCopy, newDims)) {
                    dims = newDims;
                }
            }
            if (dims != null && NativeInterpreterWrapper.resizeInput(nativeInterpreterWrapper.interpreterHandle, nativeInterpreterWrapper.errorHandle, i2, dims, false)) {
                // Clearing isMemoryAllocated makes allocateTensors run below before the copy.
                nativeInterpreterWrapper.isMemoryAllocated = false;
                Tensor[] tensorArr = nativeInterpreterWrapper.inputTensors;
                if (tensorArr[i2] != null) {
                    tensorArr[i2].shapeCopy = Tensor.shape(tensorArr[i2].nativeHandle);
                }
            }
        }
        // Allocation runs only while isMemoryAllocated is false and sets it true afterwards.
        boolean needsAllocation = !nativeInterpreterWrapper.isMemoryAllocated;
        if (needsAllocation) {
            NativeInterpreterWrapper.allocateTensors(nativeInterpreterWrapper.interpreterHandle, nativeInterpreterWrapper.errorHandle);
            nativeInterpreterWrapper.isMemoryAllocated = true;
        }
        for (int i3 = 0; i3 < 1; i3++) {
            Tensor tensor2 = nativeInterpreterWrapper.getInputTensor(i3);
            Object input2 = inputsIdx[i3];
            if (input2 == null) {
                if (!Tensor.hasDelegateBufferHandle(tensor2.nativeHandle)) {
                    throw new IllegalArgumentException("Null inputs are allowed only if the Tensor is bound to a buffer handle.");
                }
            } else {
                tensor2.throwIfTypeIsIncompatible(input2);
                if (input2 instanceof Buffer) {
                    // Input buffers must match the tensor's byte size exactly. A ByteBuffer's
                    // capacity already counts bytes, and other buffer types are scaled by the
                    // element size; for example, a FloatBuffer of capacity 1000 against float32
                    // counts 4000 bytes. Capacity is used here, not remaining.
                    int size2 = Tensor.numBytes(tensor2.nativeHandle);
                    int size3 = input2 instanceof ByteBuffer ? ((Buffer) input2).capacity() : ((Buffer) input2).capacity() * tensor2.dtype.byteSize();
                    if (size2 != size3) {
                        throw new IllegalArgumentException(String.format("Cannot copy to a TensorFlowLite tensor (%s) with %d bytes from a Java Buffer with %d bytes.", tensor2.name(), Integer.valueOf(size2), Integer.valueOf(size3)));
                    }
                } else {
                    int[] shape = Tensor.computeShapeOf(input2);
                    if (!Arrays.equals(shape, tensor2.shapeCopy)) {
                        throw new IllegalArgumentException(String.format("Cannot copy to a TensorFlowLite tensor (%s) with shape %s from a Java object with shape %s.", tensor2.name(), Arrays.toString(tensor2.shapeCopy), Arrays.toString(shape)));
                    }
                }
                if (input2 instanceof Buffer) {
                    Buffer inputBuffers = (Buffer) input2;
                    if (inputBuffers instanceof ByteBuffer) {
                        ByteBuffer byteBuffer = (ByteBuffer) inputBuffers;
                        // Non-direct buffers, or buffers in a byte order other than native, are
                        // copied through the tensor's own buffer. inputBuffer is direct and
                        // native-order, so it takes the direct write path.
                        if (!byteBuffer.isDirect() || byteBuffer.order() != ByteOrder.nativeOrder()) {
                            tensor2.buffer().put(byteBuffer);
                        } else {
                            Tensor.writeDirectBuffer(tensor2.nativeHandle, inputBuffers);
                        }
                    } else if (inputBuffers instanceof LongBuffer) {
                        LongBuffer longBuffer = (LongBuffer) inputBuffers;
                        if (!longBuffer.isDirect() || longBuffer.order() != ByteOrder.nativeOrder()) {
                            tensor2.buffer().asLongBuffer().put(longBuffer);
                        } else {
                            Tensor.writeDirectBuffer(tensor2.nativeHandle, inputBuffers);
                        }
                    } else if (inputBuffers instanceof FloatBuffer) {
                        FloatBuffer floatBuffer = (FloatBuffer) inputBuffers;
                        if (!floatBuffer.isDirect() || floatBuffer.order() != ByteOrder.nativeOrder()) {
                            tensor2.buffer().asFloatBuffer().put(floatBuffer);
                        } else {
                            Tensor.writeDirectBuffer(tensor2.nativeHandle, inputBuffers);
                        }
                    } else {
                        if (!(inputBuffers instanceof IntBuffer)) {
                            throw new IllegalArgumentException("Unexpected input buffer type: " + inputBuffers);
                        }
                        IntBuffer intBuffer = (IntBuffer) inputBuffers;
                        if (!intBuffer.isDirect() || intBuffer.order() != ByteOrder.nativeOrder()) {
                            tensor2.buffer().asIntBuffer().put(intBuffer);
                        } else {
                            Tensor.writeDirectBuffer(tensor2.nativeHandle, inputBuffers);
                        }
                    }
                } else if (input2.getClass().isArray()) {
                    Tensor.writeMultiDimensionalArray(tensor2.nativeHandle, input2);
                } else {
                    Tensor.writeScalar(tensor2.nativeHandle, input2);
                }
            }
        }
        long inferenceStartNanos = System.nanoTime();
        // The measured duration covers only the native run, not the copying before or after it.
        NativeInterpreterWrapper.run(nativeInterpreterWrapper.interpreterHandle, nativeInterpreterWrapper.errorHandle);
        long inferenceDurationNanoseconds = System.nanoTime() - inferenceStartNanos;
        // After a fresh allocation, the cached shapeCopy of each output tensor is re-read so it
        // reflects the allocated tensors.
        if (needsAllocation) {
            for (int i4 = 0; i4 < nativeInterpreterWrapper.outputTensors.length; i4++) {
                if (nativeInterpreterWrapper.outputTensors[i4] != null) {
                    nativeInterpreterWrapper.outputTensors[i4].shapeCopy = Tensor.shape(nativeInterpreterWrapper.outputTensors[i4].nativeHandle);
                }
            }
        }
        for (Map.Entry<Integer, Object> out2 : outputsIdx.entrySet()) {
            Tensor tensor3 = nativeInterpreterWrapper.getOutputTensor(out2.getKey().intValue());
            Object output = out2.getValue();
            if (output == null) {
                if (!Tensor.hasDelegateBufferHandle(tensor3.nativeHandle)) {
                    throw new IllegalArgumentException("Null outputs are allowed only if the Tensor is bound to a buffer handle.");
                }
            } else {
                tensor3.throwIfTypeIsIncompatible(output);
                if (output instanceof Buffer) {
                    int size4 = Tensor.numBytes(tensor3.nativeHandle);
                    int size5 = output instanceof ByteBuffer ? ((Buffer) output).capacity() : ((Buffer) output).capacity() * tensor3.dtype.byteSize();
                    // Unlike inputs, an output buffer may be larger than the tensor; only a
                    // smaller buffer is rejected.
                    if (size4 > size5) {
                        throw new IllegalArgumentException(String.format("Cannot copy from a TensorFlowLite tensor (%s) with %d bytes to a Java Buffer with %d bytes.", tensor3.name(), Integer.valueOf(size4), Integer.valueOf(size5)));
                    }
                } else {
                    int[] shape2 = Tensor.computeShapeOf(output);
                    if (!Arrays.equals(shape2, tensor3.shapeCopy)) {
                        throw new IllegalArgumentException(String.format("Cannot copy from a TensorFlowLite tensor (%s) with shape %s to a Java object with shape %s.", tensor3.name(), Arrays.toString(tensor3.shapeCopy), Arrays.toString(shape2)));
                    }
                }
                if (output instanceof Buffer) {
                    Buffer outputBuffers = (Buffer) output;
                    // The bulk put advances outputBuffer's position, but the score loop below
                    // reads with absolute getFloat offsets, so that position does not matter.
                    if (outputBuffers instanceof ByteBuffer) {
                        ((ByteBuffer) outputBuffers).put(tensor3.buffer());
                    } else if (outputBuffers instanceof FloatBuffer) {
                        ((FloatBuffer) outputBuffers).put(tensor3.buffer().asFloatBuffer());
                    } else if (outputBuffers instanceof LongBuffer) {
                        ((LongBuffer) outputBuffers).put(tensor3.buffer().asLongBuffer());
                    } else if (outputBuffers instanceof IntBuffer) {
                        ((IntBuffer) outputBuffers).put(tensor3.buffer().asIntBuffer());
                    } else {
                        throw new IllegalArgumentException("Unexpected output buffer type: " + outputBuffers);
                    }
                } else {
                    Tensor.readMultiDimensionalArray(tensor3.nativeHandle, output);
                }
            }
        }
        nativeInterpreterWrapper.inferenceDurationNanoseconds = inferenceDurationNanoseconds;
        int outputHeight = this.outputSize.getHeight();
        int outputWidth = this.outputSize.getWidth();
        int[][] classes = new int[outputHeight][outputWidth];
        float[][] confidences = new float[outputHeight][outputWidth];
        // Pick the most likely label for each output pixel.
        for (int i5 = 0; i5 < outputHeight; i5++) {
            // Scores are laid out row, column, label. With 3 labels and an output width of 4, row
            // 1, column 2 starts at float 1*4*3 + 3*2 = 18, which is byte 72.
            int offset = i5 * outputWidth * this.labels.length;
            for (int j2 = 0; j2 < outputWidth; j2++) {
                int offset2 = (this.labels.length * j2) + offset;
                // Starting at 0 means a cell whose scores are all at most 0 gets class 0 with
                // confidence 0.
                float maxVal = 0.0f;
                int maxIdx = 0;
                for (int k = 0; k < this.labels.length; k++) {
                    float val = this.outputBuffer.getFloat((offset2 + k) * 4);
                    // Strict comparison keeps the lowest index when two labels tie.
                    if (val > maxVal) {
                        maxIdx = k;
                        maxVal = val;
                    }
                }
                classes[i5][j2] = maxIdx;
                confidences[i5][j2] = maxVal;
            }
        }
        // The mask size is the model's output size, and the image size is the resized bitmap's
        // size.
        SegmentationResult result = new SegmentationResult(this.options, this.labels, new Size(bitmapOut.getWidth(), bitmapOut.getHeight()), this.outputSize, 0, 0, classes, confidences);
        Log.d("g", "Predict Time:" + (System.currentTimeMillis() - startTime));
        return result;
    }

    /**
     * Labels and buffer sizes come from the model's first input and output tensors, which must be
     * rank 4 with height at index 1 and width at index 2.
     */
    public Segmenter(ModelSpec spec, SegmenterOptions segmenterOptions) {
        super(spec, interpreterOptions(segmenterOptions));
        Interpreter interpreter = this.interpreter;
        SegmentationSpec[] specs = spec.labels;
        List<SegmentationSpec> allowedLabels = segmenterOptions.labels;
        // Labels outside the allowed list are replaced with NONE in spec.labels itself, so the
        // ModelSpec's array is changed too. A null list keeps every label.
        if (allowedLabels != null) {
            for (int i = 0; i < specs.length; i++) {
                if (!allowedLabels.contains(specs[i])) {
                    specs[i] = SegmentationSpec.NONE;
                }
            }
        }
        this.labels = specs;
        interpreter.checkNotClosed();
        Tensor inputTensor = interpreter.wrapper.getInputTensor(0);
        int inputH = inputTensor.shapeCopy[1];
        int inputW = inputTensor.shapeCopy[2];
        this.inputSize = new Size(inputW, inputH);
        // The size is 4 bytes per element times every dimension; for example, a [1, 256, 256, 3]
        // float input needs 4 * 256 * 256 * 3 = 786432 bytes.
        int inputBytes = 4;
        for (int i2 : inputTensor.shapeCopy) {
            inputBytes *= i2;
        }
        this.inputBuffer = ByteBuffer.allocateDirect(inputBytes);
        // Native order together with allocateDirect lets the run step write the buffer straight
        // into the tensor.
        this.inputBuffer.order(ByteOrder.nativeOrder());
        interpreter.checkNotClosed();
        Tensor outputTensor = interpreter.wrapper.getOutputTensor(0);
        int outputH = outputTensor.shapeCopy[1];
        int outputW = outputTensor.shapeCopy[2];
        this.outputSize = new Size(outputW, outputH);
        int outputBytes = 4;
        for (int i3 : outputTensor.shapeCopy) {
            outputBytes *= i3;
        }
        this.outputBuffer = ByteBuffer.allocateDirect(outputBytes);
        this.outputBuffer.order(ByteOrder.nativeOrder());
        // Holds one ARGB int per model input pixel.
        this.pixels = new int[this.inputSize.getHeight() * this.inputSize.getWidth()];
        this.options = segmenterOptions;
    }

    // Maps the segmenter settings onto the interpreter's options.
    private static Interpreter.Options interpreterOptions(SegmenterOptions segmenterOptions) {
        Interpreter.Options interpreterOptions = new Interpreter.Options();
        interpreterOptions.useNNAPI = segmenterOptions.useNnApi;
        interpreterOptions.numThreads = segmenterOptions.numThreads;
        return interpreterOptions;
    }
}
