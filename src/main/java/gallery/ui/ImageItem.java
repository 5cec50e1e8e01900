/*
 * Mutable entry for one grid tile: an image path with its selection, or a picker tile's title and
 * icon.
 */
package gallery.ui;

public class ImageItem {
    public String path;
    public String title;
    public int iconResId;
    public boolean selected;

    public ImageItem() {
        this.path = null;
        this.title = null;
        this.iconResId = 0;
        this.selected = false;
    }
}
