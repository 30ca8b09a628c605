/*
 * Touch listener on the image screen that clears any sticker selection on each touch event.
 * Returning false leaves the event unconsumed, so the view still handles it.
 */
package app.text.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;

public class ImageTouchListener implements View.OnTouchListener
{
    public final Activity_PakArmy_SetImage activity;

    public ImageTouchListener(Activity_PakArmy_SetImage activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        activity.clearStickerSelection();
        return false;
    }
}
