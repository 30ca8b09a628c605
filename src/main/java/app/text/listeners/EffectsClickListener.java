/*
 * Opens the effects panel in a single column and marks the tapped button with effects1; the
 * sticker buttons are not shown.
 */
package app.text.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;
import com.quaretec.pakarmy.uniform_changer.R;

import app.text.adapters.EffectAdapter;

public final class EffectsClickListener extends PanelClickListener
{
    public EffectsClickListener(Activity_PakArmy_SetImage activity)
    {
        super(activity, R.drawable.effects1, 1, false);
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter()
    {
        // A tap in an EffectAdapter lays the effect over the picture instead of adding a sticker.
        return activity.effectAdapter = new EffectAdapter(activity);
    }
}
