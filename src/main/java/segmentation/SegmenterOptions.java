/*
 * Holds segmenter settings; numThreads defaults to the processor count, and labels stays null
 * unless the caller restricts kept labels.
 */
package segmentation;

import ai.vision.core.SegmentationSpec;

import java.util.List;

public class SegmenterOptions {
    public float threshold = 0.3f;
    public int numThreads;

    public boolean useGpu = false;
    public boolean useNnApi = false;
    public List<SegmentationSpec> labels = null;

    public SegmenterOptions() {
        this.numThreads = Runtime.getRuntime().availableProcessors();
    }
}
