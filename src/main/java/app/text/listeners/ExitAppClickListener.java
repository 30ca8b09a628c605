/*
 * Exit button handler for the start screen.
 */
package app.text.listeners;

import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Start;

public class ExitAppClickListener implements View.OnClickListener
{
    public final Activity_PakArmy_Start activity;

    public ExitAppClickListener(Activity_PakArmy_Start activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)    // Exit
    {
        activity.finish();
        // finish() closes only this activity. finishAffinity() also finishes the activities below
        // it in the task that share its affinity.
        activity.finishAffinity();
    }
}
