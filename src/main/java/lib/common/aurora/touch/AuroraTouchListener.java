package lib.common.aurora.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the view it is set on: the view follows the finger from where it was touched.
 */
public class AuroraTouchListener implements View.OnTouchListener {

    private float offsetX;
    private float offsetY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates, so moving the view does not shift the finger's position.
            offsetX = view.getX() - event.getRawX();
            offsetY = view.getY() - event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            view.setX(event.getRawX() + offsetX);
            view.setY(event.getRawY() + offsetY);
        }
        return true;
    }
}
