/*
 * Resizes the editable text live as the size slider moves. Touch start and stop are ignored.
 */
package app.text.listeners;

import android.widget.SeekBar;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Text;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final Activity_PakArmy_Text activity;

    public TextSizeSeekListener(Activity_PakArmy_Text activity)
    {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b)
    {
        // The progress is used as-is in sp, the unit of the one-argument setTextSize. A progress
        // of 24 gives 24sp text.
        activity.autoFitEditText.setTextSize(i);
        activity.autoFitEditText.invalidate();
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
