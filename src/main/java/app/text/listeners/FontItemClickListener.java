/*
 * Applies a font picked from the font grid: it records the font's asset name, sets its typeface on
 * the edit text and marks its cell.
 */
package app.text.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Text;
import com.quaretec.pakarmy.uniform_changer.R;

public class FontItemClickListener implements AdapterView.OnItemClickListener
{
    public final Activity_PakArmy_Text activity;

    public FontItemClickListener(Activity_PakArmy_Text activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id)
    {
        // Item i is the font fonts_array[i] in the assets.
        activity.fontName = activity.getResources().getStringArray(R.array.fonts_array)[i];
        // Position i is read from both fonts_array and fontAdapter.typefaces, so it must be valid
        // in both.
        activity.autoFitEditText.setTypeface(activity.fontAdapter.typefaces[i]);
        activity.fontAdapter.selectedPosition = i;
        // The full refresh lets the old cell lose its mark while cell i gains it.
        activity.fontAdapter.notifyDataSetChanged();
    }
}
