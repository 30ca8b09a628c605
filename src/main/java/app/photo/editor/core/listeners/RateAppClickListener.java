package app.photo.editor.core.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Start;

public class RateAppClickListener implements View.OnClickListener
{
    /**
     * The start screen both starts the intent and supplies the package name.
     */
    public final Activity_PakArmy_Start activity;

    public RateAppClickListener(Activity_PakArmy_Start activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)    // Rate
    {
        // Opens this app's page in the store.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
