/*
 * Sets the text shadow colour from a tapped palette swatch: colorPalette[i] is parsed and passed
 * to applyColor with mode 2, the mode the shadow colour picker also uses.
 */
package app.text.listeners;

import android.graphics.Color;
import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Text;

import app.text.adapters.ItemAdapter;

public class ShadowColorSelectListener implements ItemAdapter.ItemSelectListener
{
    public final Activity_PakArmy_Text activity;

    public ShadowColorSelectListener(Activity_PakArmy_Text activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int i)
    {
        activity.applyColor(Color.parseColor(activity.colorPalette[i]), 2);
    }
}
