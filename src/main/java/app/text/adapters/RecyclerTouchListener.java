package app.text.adapters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a tap on an item of an ItemAdapter's list to the listener, then marks that item.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final ItemAdapter.ItemSelectListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, ItemAdapter.ItemSelectListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // The listener runs first, as it may unmark the lists, the tapped one among them.
            listener.onItemSelected(child, position);
            ((ItemAdapter) recyclerView.getAdapter()).setSelectedPosition(position);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
