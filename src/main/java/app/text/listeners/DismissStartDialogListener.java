/*
 * Click handler on the start screen that dismisses the AlertDialog given at construction. The
 * activity argument is not stored.
 */
package app.text.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Start;

public class DismissStartDialogListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public DismissStartDialogListener(Activity_PakArmy_Start activity, AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
