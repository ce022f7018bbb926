/*
 * Turns taps and long presses on RecyclerView rows into callbacks that carry the row view and its
 * adapter position. A GestureDetector classifies touch events. Taps are reported from
 * onInterceptTouchEvent and long presses from the detector's own callback.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener{

    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

   public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Returning true makes the detector's onTouchEvent return true on the finger-up of
                // a tap, which is when onInterceptTouchEvent reports the click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                // Finds the row under the press point; a press over empty space reports nothing.
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (child != null && listener != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION, for example
                    // while the row is being removed.
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        View child = rv.findChildViewUnder(event.getX(), event.getY());
        // Because of the short-circuit, the detector only sees events over a row while a listener
        // is set.
        if (child != null && listener != null && gestureDetector.onTouchEvent(event)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Always false, so the RecyclerView keeps scrolling and its rows still get their own
        // touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
