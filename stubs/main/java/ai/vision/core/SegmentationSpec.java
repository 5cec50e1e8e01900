package ai.vision.core;

/**
 * Stand-in for the vision library's segmentation label type. MASK is the label the mask is drawn
 * for (the person), NONE is everything else.
 */
public enum SegmentationSpec {
    NONE,
    MASK
}
