/*
 * Lets the user paint over a red-tinted mask layer with one finger, and pan or zoom with two.
 * Touches are mapped through the inverse of drawMatrix into bitmap coordinates and built into a
 * smoothed Path. onDraw shows that path live, and it is drawn permanently into drawLayer when the
 * finger lifts. A second finger switches to multiTouch mode, where the scale and scroll detectors
 * edit drawMatrix and the context is told after each event. getFinalBitmap then fades userBitmap
 * wherever the layer has alpha.
 */
package app.crop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class PaintView extends View{

    public Paint bitmapPaint, drawPaint, erasePaint, circlePaint;
    public float fitScale = 1f;

    public Bitmap userBitmap, drawLayer;
    public BitmapShader maskShader, eraseShader;
    public Canvas drawCanvas;
    /**
     * Maps bitmap coordinates to view coordinates. onSizeChanged rebuilds it to fit the view, and
     * gestures post-multiply scale and translation onto it.
     */
    public Matrix drawMatrix = new Matrix();


    public float scale = 1f;
    public float translateX = 0f;
    public float translateY = 0f;

    public ScaleGestureDetector scaleDetector;
    /**
     * Parallel lists: each committed stroke's Path and the eraseSize it was drawn with share an
     * index.
     */
    public ArrayList<Path> completedPaths = new ArrayList<>();
    public ArrayList<Integer> completedSizes = new ArrayList<>();
    public boolean showCircle = false;
    public Path currentPath;

    /**
     * Stroke width in bitmap pixels, since strokes are drawn under drawMatrix or straight into
     * drawLayer; at a scale of 0.5, a width of 25 shows as 12.5 view pixels.
     */
    public int eraseSize = 25;
    public boolean multiTouch = false;
    public float lastX = 0, lastY = 0;
    public GestureDetector gestureDetector;
    public MatrixListener listener;

    public float zoom = 1f;
    public float minZoom = 0.5f;
    public float maxZoom = 10f;

    public PaintView(Context context, Bitmap userBitmap, Bitmap drawLayer) {
        super(context);
        // Software rendering lets the BlurMaskFilter on the stroke paints be drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The context must implement MatrixListener; any other context throws ClassCastException
        // here.
        this.listener = (MatrixListener) context;
        this.userBitmap = userBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.drawLayer = drawLayer.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(this.drawLayer);
        // SRC_IN with opaque red recolours every pixel to red while keeping its alpha: a pixel at
        // alpha 128 becomes red at alpha 128, and a transparent one stays transparent.
        c.drawColor(Color.RED, PorterDuff.Mode.SRC_IN);

        scaleDetector = new ScaleGestureDetector(context, new PaintZoomListener());
        gestureDetector = new GestureDetector(context, new PaintPanListener());

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        bitmapPaint.setAlpha(255);

        erasePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        erasePaint.setAntiAlias(true);
        erasePaint.setDither(true);
        erasePaint.setStrokeWidth(eraseSize);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setAlpha(255);
        erasePaint.setColor(Color.WHITE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));

        drawPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStrokeWidth(eraseSize);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setAlpha(255);
        drawPaint.setColor(Color.WHITE);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));

        Bitmap temp = Bitmap.createBitmap(userBitmap.getWidth(), userBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        temp.eraseColor(Color.parseColor("#ff0000"));
        // The stroke paints take their colour from solid red bitmap shaders sized to userBitmap,
        // so painted areas match the recoloured layer.
        maskShader = new BitmapShader(temp, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Bitmap temp2 = Bitmap.createBitmap(userBitmap.getWidth(), userBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        temp2.eraseColor(Color.parseColor("#ff0000"));
        eraseShader = new BitmapShader(temp, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        erasePaint.setShader(eraseShader);
        erasePaint.setXfermode(null);
        drawPaint.setShader(maskShader);
        drawPaint.setXfermode(null);
        circlePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setStrokeWidth(5f);
        drawCanvas = new Canvas(this.drawLayer);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (userBitmap == null) return;

        // scale so the whole bitmap fits inside the view
        fitScale = 1f / Math.max(
                (float) userBitmap.getWidth() / getWidth(),
                (float) userBitmap.getHeight() / getHeight()
        );

        // Example with a 2000x1000 bitmap in a 1000x1000 view: fitScale is 1/max(2, 1) = 0.5. The
        // scaled width of 1000 does not exceed the view, so dx is 0. The height of 500 is centred
        // with dy = (1000 - 500) / 2 / 0.5 = 500.
        scale = fitScale;
        float dx = translateX / scale;
        float dy = translateY / scale;

        if (userBitmap.getWidth() * scale > getWidth()) {
            float minX = -(userBitmap.getWidth() * scale - getWidth());
            if (translateX < minX) {
                translateX = minX;
                dx = translateX / scale;
            }
            if (translateX > 0) {
                translateX = 0;
                dx = translateX / scale;
            }
        } else {
            dx = (getWidth() - userBitmap.getWidth() * scale) / 2 / scale;
        }

        if (userBitmap.getHeight() * scale > getHeight()) {
            float minY = -(userBitmap.getHeight() * scale - getHeight());
            if (translateY < minY) {
                translateY = minY;
                dy = translateY / scale;
            }
            if (translateY > 0) {
                translateY = 0;
                dy = translateY / scale;
            }
        } else {
            dy = (getHeight() - userBitmap.getHeight() * scale) / 2 / scale;
        }

        // Translation is applied before scale, so dx and dy are in bitmap pixels: the 500 above
        // becomes 250 view pixels. Rebuilding the matrix also drops any pan or zoom from earlier
        // gestures.
        drawMatrix = new Matrix();
        drawMatrix.postTranslate(dx, dy);
        drawMatrix.postScale(scale, scale);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Once a second finger has gone down, every event goes only to the detectors and nothing
        // is painted until ACTION_UP, which comes when the last finger lifts.
        if(multiTouch) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            invalidate();
            // Notify the listener that the matrix changed
            listener.onMatrixChanged(drawMatrix);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                multiTouch = false;
            }
            return true;
        }

        // Converts the touch from view to bitmap coordinates, truncated to whole pixels; with
        // scale 0.5 and dy 500, a touch at (100, 300) maps to (200, 100).
        Matrix inv = new Matrix();
        drawMatrix.invert(inv);
        float[] pts = { event.getX(), event.getY() };
        inv.mapPoints(pts);
        int mainX = (int) pts[0];
        int mainY = (int) pts[1];
        int action = event.getAction();



        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // The detectors see the down event so that a later two-finger gesture has its
                // start.
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                float x = mainX, y = mainY;
                if (currentPath == null) currentPath = new Path();
                lastX = x;
                lastY = y;


                currentPath.moveTo(x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = mainX, y = mainY;
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                // Moves under 4 bitmap pixels on both axes are skipped. lastX and lastY stay put,
                // so small moves add up until one crosses the threshold.
                if (dx >= 4 || dy >= 4) {
                    // Uses the previous point as the control point and the midpoint as the end,
                    // which rounds the corners between touch samples.
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;



                }
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                currentPath.lineTo(lastX, lastY);

                // Commit the completed path

                completedPaths.add(currentPath);

                if (currentPath != null) {
                    erasePaint.setStrokeWidth(eraseSize);
                    // The stroke is drawn into drawLayer at the current eraseSize, so later size
                    // changes do not alter it.
                    drawCanvas.drawPath(currentPath,erasePaint);

                }

                // The stored path keeps its points; the next stroke starts a new one.
                currentPath = new Path();

                completedSizes.add(eraseSize);



                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                // Switches into the gesture mode above and clears the uncommitted stroke, so a
                // two-finger gesture leaves no paint behind.
                multiTouch = true;
                currentPath.reset();

                return true;
            }

            default:
                return true;


        }

        postInvalidate();
        return true;
    }



    /**
     * Uses the same composite as MaskTask: where the layer has alpha 255 the userBitmap pixel is
     * removed, and where it has alpha 0 the pixel is kept. The result takes the layer's size, so
     * any userBitmap pixels beyond it are cut off.
     */
    public Bitmap getFinalBitmap() {
        Bitmap result = Bitmap.createBitmap(drawLayer.getWidth(), drawLayer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(drawLayer, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(userBitmap, 0, 0, paint);
        return result;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(drawMatrix);

        if (userBitmap != null) {

            // Only the layer and the live stroke are drawn; userBitmap is used here only as a null
            // check.
            canvas.drawBitmap(drawLayer, 0, 0, bitmapPaint);

            if (currentPath != null) {

                drawPaint.setStrokeWidth(eraseSize);
                canvas.drawPath(currentPath, drawPaint);

            }


            if(showCircle){
                // The size circle sits at the view's centre, outside pan and zoom.
                canvas.restore();

                circlePaint.setColor(Color.BLACK);
                // The black disc has a fixed radius of 25 + 13 + 5 = 43 view pixels. The white
                // disc inside shows eraseSize in view pixels with integer halving, so eraseSize 40
                // or 41 gives a radius of 20 + 5 = 25.
                canvas.drawCircle(canvas.getWidth()/2, canvas.getHeight()/2, 25 + 13f + circlePaint.getStrokeWidth(), circlePaint);
                circlePaint.setColor(Color.WHITE);
                canvas.drawCircle(canvas.getWidth()/2, canvas.getHeight()/2, eraseSize/2 + circlePaint.getStrokeWidth(), circlePaint);
            }

        }

    }

    public void setEraseSize(int thickness) {
        setShowCircle(true);
        // A thickness of 0 becomes 1, so a slider at 0 still draws a one-pixel stroke.
        if(thickness==0){
            this.eraseSize = 1;
        }else{
            this.eraseSize = thickness;
        }

        // Each call cancels the pending hide and schedules a new one, so the circle stays up while
        // the size keeps changing and hides 500 ms after the last change.
        if (clearRunnable != null) {
            handler.removeCallbacks(clearRunnable);
        }

        handler.postDelayed(clearRunnable = new Runnable() {
            @Override
            public void run() {
                setShowCircle(false);
                invalidate();
            }
        }, 500);
        invalidate();
    }

    public void setShowCircle(boolean on){
        showCircle = on;
        invalidate(); // Trigger redraw to show or hide the size circle
    }

    public void setUserImage(Bitmap userImageBitmap) {
        this.userBitmap = userImageBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Refits only when the view is already laid out; otherwise onSizeChanged runs at layout.
        // drawLayer and the shaders are left as they were.
        if (getWidth() > 0) onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public Handler handler = new Handler();
    public Runnable clearRunnable;

    public class PaintZoomListener implements ScaleGestureDetector.OnScaleGestureListener{

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor =scaleDetector.getScaleFactor();
            float newZoom = zoom * scaleFactor;
            // A step is applied only if the new cumulative zoom stays within (minZoom, maxZoom].
            // At zoom 9.5, a factor of 1.1 gives 10.45, so that step is dropped and the view does
            // not change.
            if(newZoom > minZoom && newZoom <=maxZoom) {
                zoom = newZoom;

                Matrix scaleMatrix = new Matrix();

                float focusX = scaleDetector.getFocusX();
                float focusY = scaleDetector.getFocusY();

                // Translate to the focus, scale, then translate back, so scaling happens about the
                // fingers' focus point, which stays fixed on screen. postConcat applies this in
                // view coordinates after the existing mapping.
                scaleMatrix.postTranslate(-focusX,-focusY);
                scaleMatrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());

                scaleMatrix.postTranslate(focusX, focusY);
                drawMatrix.postConcat(scaleMatrix);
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

    public class PaintPanListener implements GestureDetector.OnGestureListener{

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
            // distanceX and distanceY are the previous position minus the current one, so negating
            // them moves the content with the finger.
            drawMatrix.postTranslate(-distanceX, -distanceY);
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
     * Receives the live drawMatrix instance, not a copy, after each event handled in multiTouch
     * mode.
     */
    public interface MatrixListener {
        void onMatrixChanged(Matrix matrix);
    }


    }
