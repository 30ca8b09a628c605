/*
 * Saves the edited picture after clearing the sticker selection and the tool panels, by running
 * the activity's SaveImageTask.
 */
package app.text.listeners;

import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;

public final class SaveClickListener implements View.OnClickListener
{
    public final Activity_PakArmy_SetImage activity;

    public SaveClickListener(Activity_PakArmy_SetImage activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // No frame, handle or panel is saved with the picture.
        activity.clearStickerSelection();
        activity.resetToolButtons();
        // SaveImageTask is an inner class of the activity, hence activity.new; here its argument
        // is null.
        activity.new SaveImageTask(null).execute();
    }
}
