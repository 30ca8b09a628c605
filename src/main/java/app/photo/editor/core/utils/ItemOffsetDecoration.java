/*
 * Spaces list items: getItemOffsets is called for each child and puts one offset in pixels on all
 * four sides.
 */
package app.photo.editor.core.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same offset on every side of each item.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int offset;

    public ItemOffsetDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With offset 8, adjacent cells end up 16 px apart and the outer edge gets 8 px.
        outRect.set(offset, offset, offset, offset);
    }
}
