package org.tensorflow.lite;

/**
 * Stand-in for TensorFlow Lite's DataType. The stand-in model only has float tensors.
 */
public enum DataType {
    FLOAT32(4);

    private final int byteSize;

    DataType(int byteSize) {
        this.byteSize = byteSize;
    }

    public int byteSize() {
        return byteSize;
    }
}
