/*
 * Confirm handler for deleting the saved image on screen. It dismisses the dialog, deletes the
 * file at filePath, removes the entry at the activity's position from imageFiles and refreshes the
 * pager.
 */
package app.text.listeners;

import android.content.DialogInterface;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_ShowSaveImage;

import java.io.File;

public class DeleteImageDialogListener implements DialogInterface.OnClickListener
{
    public final Activity_PakArmy_ShowSaveImage activity;
    public final String filePath;

    public DeleteImageDialogListener(Activity_PakArmy_ShowSaveImage activity, String filePath)
    {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();

        File file = new File(filePath);
        file.delete();

        // position must be the index of the page shown, which ImagePageChangeListener keeps up to
        // date. The list entry is removed whatever delete() returned.
        activity.imageFiles.remove(activity.position);

        // tell the pager its data set changed
        activity.pagerAdapter.notifyDataSetChanged();

        // Deleting the last image closes the screen; otherwise imagePath follows the page now shown.
        if(activity.imageFiles.size() == 0)
            activity.finish();
        else
            activity.imagePath = activity.imageFiles.get(activity.viewPager.getCurrentItem()).getAbsolutePath();
    }
}
