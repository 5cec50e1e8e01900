package ai.vision.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

/**
 * Stand-in for the vision library's shared RenderScript context and its rotate script. The
 * script's compiled kernel can't be had, so RotateScript turns the image on a bitmap.
 */
public final class RenderScriptHelper {
    private static RenderScriptHelper instance;

    public final RenderScript renderScript;
    public final RotateScript rotateScript = new RotateScript();

    private RenderScriptHelper(Context context) {
        this.renderScript = RenderScript.create(context);
    }

    /** The app never hands the helper a Context, so the first call takes the running application. */
    public static synchronized RenderScriptHelper getInstance() {
        if (instance == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                instance = new RenderScriptHelper((Context) app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to create RenderScript with", e);
            }
        }
        return instance;
    }

    /**
     * The rotate script: global 0 is the input allocation, 1 its width, 2 its height. Each kernel
     * writes the input turned clockwise into its output allocation.
     */
    public static final class RotateScript {
        private Allocation in;
        private int width;
        private int height;

        public void setVar(int index, int value) {
            if (index == 1) {
                width = value;
            } else if (index == 2) {
                height = value;
            } else {
                throw new IllegalArgumentException("No int global " + index);
            }
        }

        public void setVar(int index, Allocation value) {
            if (index != 0) {
                throw new IllegalArgumentException("No allocation global " + index);
            }
            in = value;
        }

        public void rotate90(Allocation ain, Allocation aout) {
            rotate(aout, 90);
        }

        public void rotate180(Allocation ain, Allocation aout) {
            rotate(aout, 180);
        }

        public void rotate270(Allocation ain, Allocation aout) {
            rotate(aout, 270);
        }

        private void rotate(Allocation out, int degrees) {
            Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            in.copyTo(source);
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            out.copyFrom(Bitmap.createBitmap(source, 0, 0, width, height, matrix, false));
        }
    }
}
