package org.tensorflow.lite;

import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * Stand-in for TensorFlow Lite's Tensor: the native tensor is a Handle whose memory is a Java
 * buffer.
 */
public final class Tensor {
    /** The native side of a tensor: its name, shape and memory (floats in native order). */
    public static final class Handle {
        final String name;
        int[] shape;
        ByteBuffer data;

        Handle(String name, int[] shape) {
            this.name = name;
            this.shape = shape;
        }

        /** (Re)allocates the memory when the shape no longer fits it. */
        void allocate() {
            if (data == null || data.capacity() != numBytes(this)) {
                data = ByteBuffer.allocateDirect(numBytes(this)).order(ByteOrder.nativeOrder());
            }
        }

        ByteBuffer bytes() {
            return data.duplicate().order(ByteOrder.nativeOrder());
        }

        FloatBuffer floats() {
            return bytes().asFloatBuffer();
        }
    }

    public final Handle nativeHandle;
    public final DataType dtype = DataType.FLOAT32;
    public int[] shapeCopy;

    Tensor(Handle handle) {
        this.nativeHandle = handle;
        this.shapeCopy = shape(handle);
    }

    /** The tensor's memory from its start. */
    public ByteBuffer buffer() {
        return nativeHandle.bytes();
    }

    public String name() {
        return nativeHandle.name;
    }

    /** A ByteBuffer fits any tensor, anything else must hold floats. */
    public void throwIfTypeIsIncompatible(Object o) {
        if (o instanceof ByteBuffer || o instanceof FloatBuffer) {
            return;
        }
        Class<?> type = o.getClass();
        while (type.isArray()) {
            type = type.getComponentType();
        }
        if (type != float.class && type != Float.class) {
            throw new IllegalArgumentException(String.format("Cannot convert between a TensorFlowLite tensor with type %s and a Java object of type %s.", dtype, o.getClass().getName()));
        }
    }

    /** The lengths of a (nested) array, outermost first; a scalar has none. */
    public static int[] computeShapeOf(Object o) {
        int rank = 0;
        for (Class<?> type = o.getClass(); type.isArray(); type = type.getComponentType()) {
            rank++;
        }
        int[] shape = new int[rank];
        Object level = o;
        for (int i = 0; i < rank && level != null; i++) {
            shape[i] = Array.getLength(level);
            level = shape[i] > 0 ? Array.get(level, 0) : null;
        }
        return shape;
    }

    public static int[] shape(Handle handle) {
        return handle.shape.clone();
    }

    public static int numBytes(Handle handle) {
        int bytes = DataType.FLOAT32.byteSize();
        for (int dim : handle.shape) {
            bytes *= dim;
        }
        return bytes;
    }

    /** No delegate buffers exist here. */
    public static boolean hasDelegateBufferHandle(Handle handle) {
        return false;
    }

    /** Copies a direct buffer from its start, whatever its position. */
    public static void writeDirectBuffer(Handle handle, Buffer src) {
        ByteBuffer dst = handle.bytes();
        Buffer from = src.duplicate().clear();
        if (from instanceof ByteBuffer) {
            dst.put((ByteBuffer) from.limit(Math.min(from.capacity(), dst.capacity())));
        } else if (from instanceof FloatBuffer) {
            dst.asFloatBuffer().put((FloatBuffer) from);
        } else if (from instanceof IntBuffer) {
            dst.asIntBuffer().put((IntBuffer) from);
        } else {
            dst.asLongBuffer().put((LongBuffer) from);
        }
    }

    public static void writeMultiDimensionalArray(Handle handle, Object array) {
        copy(handle.floats(), array, true);
    }

    public static void readMultiDimensionalArray(Handle handle, Object array) {
        copy(handle.floats(), array, false);
    }

    public static void writeScalar(Handle handle, Object value) {
        handle.floats().put(((Number) value).floatValue());
    }

    // Walks a nested float array in row-major order, writing it into or reading it from floats.
    private static void copy(FloatBuffer floats, Object array, boolean write) {
        if (array instanceof float[]) {
            if (write) {
                floats.put((float[]) array);
            } else {
                floats.get((float[]) array);
            }
        } else {
            for (int i = 0; i < Array.getLength(array); i++) {
                copy(floats, Array.get(array, i), write);
            }
        }
    }
}
