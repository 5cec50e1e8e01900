package ai.vision.core;

/**
 * Stand-in for the vision library's model description: the labels of the model's output
 * channels, in channel order, and the width and height of its input.
 */
public class ModelSpec {
    public SegmentationSpec[] labels;
    public int width;
    public int height;

    public ModelSpec(SegmentationSpec[] labels, int width, int height) {
        this.labels = labels;
        this.width = width;
        this.height = height;
    }
}
