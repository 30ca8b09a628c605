/*
 * Dialog button handler on the image screen that only dismisses the dialog. The activity argument
 * is unused.
 */
package app.text.listeners;

import android.content.DialogInterface;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;

public class DismissDialogListener implements DialogInterface.OnClickListener
{
    public DismissDialogListener(Activity_PakArmy_SetImage activity) { }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
