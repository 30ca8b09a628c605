/*
 * Feeds ItemAdapter an array of drawable ids, where the cell count is its length and cell i shows
 * drawables[i]. ItemAdapter handles the marking.
 */
package app.text.adapters;

import android.content.Context;
import android.widget.ImageView;

/**
 * A cell for each background drawable.
 */
public class BackgroundImageAdapter extends ItemAdapter {
    public final int[] drawables;

    public BackgroundImageAdapter(Context context, int[] drawables) {
        super(context);
        this.drawables = drawables;
    }

    @Override
    public void bind(ImageView view, int i) {
        view.setImageResource(drawables[i]);
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }
}
