/*
 * Shows a base image with an overlay on top, both drawn through one matrix that first fits the
 * image to the view and then follows pinch zoom and drag. Both layers start as copies of the same
 * bitmap. setAlpha and setColorFilter change only the overlay's paint, so the overlay can be
 * tinted or faded over the unchanged base. setUserMatrix lets a caller replace the matrix
 * outright.
 */
package app.crop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;

public class ZoomView extends View {
  public Matrix matrix = new Matrix();
  public float fitScale = 1f;
  public Bitmap baseBitmap;
  public Paint basePaint, overlayPaint;
  public Bitmap overlayBitmap;

  public float scale = 1f;
  public float translateX = 0f;
  public float translateY = 0f;

  public ScaleGestureDetector scaleDetector;
  public GestureDetector gestureDetector;




  public ZoomView(Context context) {
    super(context);
    basePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    overlayPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener());
    gestureDetector = new GestureDetector(context, new ZoomPanListener());
  }

  public void setUserImage(Bitmap bitmap){
    baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888,true);
    overlayBitmap = bitmap.copy(Bitmap.Config.ARGB_8888,true);
    // Set after layout, the size won't change again, so fit the new image now.
    if (getWidth() > 0) onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    invalidate();
  }

  public void setUserMatrix(Matrix matrix){
    // Stores the caller's Matrix object itself, so later pans and zooms here modify that same
    // object; the next onSizeChanged replaces it with a fresh fit.
    this.matrix = matrix;
    invalidate();

  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if(overlayBitmap==null) return;

    // scale so the whole bitmap fits inside the view
    fitScale = 1f / Math.max(
            (float) overlayBitmap.getWidth() / getWidth(),
            (float) overlayBitmap.getHeight() / getHeight()
    );

    // Example with a 500x1000 bitmap in a 1000x1000 view: fitScale is 1/max(0.5, 1) = 1. The width
    // of 500 is centred with tx = (1000 - 500) / 2 / 1 = 250, and the height exactly fills the
    // view, so ty is 0.
    scale = fitScale;
    float tx = translateX / scale;
    float ty = translateY / scale;

    if (overlayBitmap.getWidth() * scale > getWidth()) {
      float minX = -(overlayBitmap.getWidth() * scale - getWidth());
      if (translateX < minX) {
        translateX = minX;
        tx = translateX / scale;
      }
      if (translateX > 0) {
        translateX = 0;
        tx = translateX / scale;
      }
    } else {
      tx = (getWidth() - overlayBitmap.getWidth() * scale) / 2 / scale;
    }

    if (overlayBitmap.getHeight() * scale > getHeight()) {
      float minY = -(overlayBitmap.getHeight() * scale - getHeight());
      if (translateY < minY) {
        translateY = minY;
        ty = translateY / scale;
      }
      if (translateY > 0) {
        translateY = 0;
        ty = translateY / scale;
      }
    } else {
      ty = (getHeight() - overlayBitmap.getHeight() * scale) / 2 / scale;
    }

    // Translation is applied before scale, so tx and ty are in bitmap pixels; any earlier zoom or
    // pan is discarded.
    matrix = new Matrix();
    matrix.postTranslate(tx, ty);
    matrix.postScale(scale, scale);
  }

  @Override
  public void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    canvas.concat(matrix);

    if(overlayBitmap!=null){

      canvas.drawBitmap(baseBitmap,0,0,basePaint);

      canvas.drawBitmap(overlayBitmap, 0, 0, overlayPaint);

    }
  }



  @Override
  public boolean onTouchEvent(@NonNull MotionEvent event) {
    // Every event goes to both detectors; unlike PaintView there is no painting mode, so a
    // single-finger drag always pans.
    scaleDetector.onTouchEvent(event);
    gestureDetector.onTouchEvent(event);
    invalidate();
    return true;
  }



  /**
   * Zoom accumulates pinch factors, and a step is dropped if it would leave (0.2, 10]: at zoom
   * 0.25, a factor of 0.7 gives 0.175, so that step is ignored.
   */
  public float zoom = 1f;
  public float minZoom = 0.2f;
  public float maxZoom = 10f;
  public class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener{

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
      float scaleFactor = scaleDetector.getScaleFactor();
      float newZoom = zoom * scaleFactor;
      if(newZoom > minZoom && newZoom <=maxZoom) {
        zoom = newZoom;

        Matrix scaleMatrix = new Matrix();

        float focusX = scaleDetector.getFocusX();
        float focusY = scaleDetector.getFocusY();

        // Scales about the fingers' focus point by moving it to the origin, scaling, and moving it
        // back, applied after the existing mapping.
        scaleMatrix.postTranslate(-focusX,-focusY);
        scaleMatrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());

        scaleMatrix.postTranslate(focusX, focusY);
        matrix.postConcat(scaleMatrix);
        invalidate();
      }
      return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
      return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {

    }
  }

  public class ZoomPanListener implements GestureDetector.OnGestureListener{

    @Override
    public boolean onDown(@NonNull MotionEvent motionEvent) {
      return false;
    }

    @Override
    public void onShowPress(@NonNull MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent motionEvent) {
      return false;
    }

    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
      // Negates the scroll distances, which are the previous minus the current position, so the
      // image follows the finger.
      matrix.postTranslate(-distanceX, -distanceY);
      invalidate();
      return true;
    }

    @Override
    public void onLongPress(@NonNull MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
      return false;
    }
  }

  /**
   * Takes an int from 0 to 255 and applies it to the overlay paint only; the view's own float
   * alpha is untouched.
   */
  public void setAlpha(int alpha) {
    overlayPaint.setAlpha(alpha);
    invalidate();
  }

  public void setColorFilter(ColorFilter filter){
    overlayPaint.setColorFilter(filter);
    invalidate();
  }
}
