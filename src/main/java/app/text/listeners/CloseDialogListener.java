/*
 * Dialog button handler that only dismisses the dialog it came from. The activity passed in is not
 * kept.
 */
package app.text.listeners;

import android.content.DialogInterface;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_ShowSaveImage;

public class CloseDialogListener implements DialogInterface.OnClickListener
{
    public CloseDialogListener(Activity_PakArmy_ShowSaveImage activity) { }


    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
