/*
 * Seek bar listener that sets the opacity of the effects image view from the slider. Touch start
 * and stop need no handling.
 */
package app.text.listeners;

import android.widget.SeekBar;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;

public class ImageAlphaSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final Activity_PakArmy_SetImage activity;

    public ImageAlphaSeekListener(Activity_PakArmy_SetImage activity)
    {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b)
    {
        // Progress is divided by the bar's max to fit the 0 to 1 alpha range; for example, 50 of a
        // max of 100 gives 0.5.
        activity.effectsImageView.setAlpha(seekBar.getProgress() / (float)seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
