package app.crop.person;

import ai.vision.core.ModelSpec;
import ai.vision.core.SegmentationSpec;

/**
 * The person segmentation model: a 256x256 image in, background (NONE) and person (MASK) scores out.
 */
public class PersonSegmenter extends ModelSpec {

    public PersonSegmenter() {
        super(new SegmentationSpec[] {SegmentationSpec.NONE, SegmentationSpec.MASK}, 256, 256);
    }
}
