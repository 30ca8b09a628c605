package app.text.adapters;

import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;

/**
 * The effects. Tapping one lays it over the picture and shows the bar that sets its opacity.
 */
public class EffectAdapter extends StickerAdapter {
    public EffectAdapter(Activity_PakArmy_SetImage activity) {
        super(activity, Activity_PakArmy_SetImage.effectDrawables);
    }

    @Override
    public void onItemClick(int i) {
        activity.effectsImageView.setImageResource(drawables[i]);
        activity.sizeSeekBar.setVisibility(View.VISIBLE);
    }
}
