/*
 * Dialog button handler on the image screen. It closes the dialog, opens the creations screen and
 * resets the tool buttons.
 */
package app.text.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Creations;
import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;

public class OpenCreationsDialogListener implements DialogInterface.OnClickListener
{
    public final Activity_PakArmy_SetImage activity;

    public OpenCreationsDialogListener(Activity_PakArmy_SetImage activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();

        // startActivity only queues the new screen, so resetToolButtons still runs on this
        // activity right afterwards.
        activity.startActivity(new Intent(activity, Activity_PakArmy_Creations.class));
        activity.resetToolButtons();
    }
}
