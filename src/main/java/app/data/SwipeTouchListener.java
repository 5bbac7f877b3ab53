/*
 * Turns horizontal flings on a view into onSwipeLeft or onSwipeRight calls, which do nothing here
 * and which a subclass can override. Each touch event goes to a GestureDetector built in the
 * constructor with the inner listener.
 */
package app.data;

import android.content.Context;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

public class SwipeTouchListener implements OnTouchListener {

    private final GestureDetector gestureDetector;

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class SwipeGestureListener extends SimpleOnGestureListener {

        private SwipeGestureListener() {
        }

        /**
         * Returns true so the gesture detector claims the down event and the later fling is
         * reported.
         */
        public boolean onDown(MotionEvent e) {
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger axis decides. For example, diffX -120 with diffY 30 and enough speed
                // calls onSwipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 1.0f && Math.abs(velocityX) > 1.0f) {
                        if (diffX > 0.0f) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                }
                // vertical flings are consumed without action
                return true;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Reached only when an exception was caught above.
            return false;
        }
    }

    public SwipeTouchListener(Context context) {
        this.gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }
}
