/*
 * Confirm handler that sets the saved image at filePath as the device wallpaper. It dismisses the
 * dialog, decodes the file to a bitmap and hands it to WallpaperManager. A toast then reports
 * success or failure.
 */
package app.text.listeners;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_ShowSaveImage;

import java.io.IOException;

import lombok.val;

public class SetWallpaperDialogListener implements DialogInterface.OnClickListener
{
    public final Activity_PakArmy_ShowSaveImage activity;
    public final String filePath;

    public SetWallpaperDialogListener(Activity_PakArmy_ShowSaveImage activity, String filePath)
    {
        this.activity = activity;
        this.filePath = filePath;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();

        // The whole file is decoded at full size on the UI thread, where dialog clicks arrive.
        // decodeFile returns null when the file cannot be decoded.
        val bmp = BitmapFactory.decodeFile(filePath);
        val wallpaperManager = WallpaperManager.getInstance(activity);
        try
        {
            // Only IOException is caught. On that failure the trace is printed and a toast tells
            // the user.
            wallpaperManager.setBitmap(bmp);
            Toast.makeText(activity, "Wallpaper set sucessfully!", Toast.LENGTH_LONG).show();
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
            Toast.makeText(activity, "Wallpaper could not be set", Toast.LENGTH_LONG).show();
        }
    }
}
