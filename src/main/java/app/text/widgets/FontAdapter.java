/*
 * Backs a grid of font samples. The constructor loads a Typeface for each asset path up front, and
 * getView draws "Abc" in that typeface, framing the cell at selectedPosition. Callers move the
 * mark by setting selectedPosition and then calling notifyDataSetChanged.
 */
package app.text.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaretec.pakarmy.uniform_changer.R;

/**
 * The font grid: each cell shows a sample in one of the assets' fonts, and the selected cell is
 * marked.
 */
public class FontAdapter extends BaseAdapter {
    public final Context context;
    public final Typeface[] typefaces;
    /**
     * -1 matches no position, so no cell is marked until a font is picked.
     */
    public int selectedPosition = -1;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        typefaces = new Typeface[fonts.length];
        // Typeface.createFromAsset throws when an asset is missing, so one wrong name fails the
        // whole constructor.
        for (int i = 0; i < fonts.length; i++)
            typefaces[i] = Typeface.createFromAsset(context.getAssets(), fonts[i]);
    }

    @Override
    public int getCount() {
        return typefaces.length;
    }

    @Override
    public Object getItem(int position) {
        return typefaces[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since the font list does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView keeps its old settings, so every property is set again below,
        // including the background.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setText("Abc");
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(typefaces[position]);
        // Background 0 removes a mark that a recycled cell may still carry.
        view.setBackgroundResource(position == selectedPosition ? R.color.selected_item : 0);
        return view;
    }
}
