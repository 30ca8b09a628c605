/*
 * Fills ItemAdapter cells with solid colour swatches, one for each string, parsed again each time
 * a cell is bound.
 */
package app.text.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * A swatch for each colour, given as "#rrggbb".
 */
public class ColorAdapter extends ItemAdapter {
    public final String[] colors;

    public ColorAdapter(Context context, String[] colors) {
        super(context);
        this.colors = colors;
    }

    @Override
    public void bind(ImageView view, int i) {
        // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad palette
        // entry fails when its cell is bound.
        view.setImageDrawable(new ColorDrawable(Color.parseColor(colors[i])));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
