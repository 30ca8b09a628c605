/*
 * Opens the system chooser to pick any image with ACTION_GET_CONTENT, after clearing the sticker
 * selection and tool buttons.
 */
package app.text.listeners;

import android.content.Intent;
import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;

public final class GalleryPickClick implements View.OnClickListener
{
    public final Activity_PakArmy_SetImage activity;

    public GalleryPickClick(Activity_PakArmy_SetImage activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.clearStickerSelection();
        activity.resetToolButtons();

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image comes back to the activity's onActivityResult with request code 2,
        // which that method must match.
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
    }
}
