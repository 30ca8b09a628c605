/*
 * Shows the flag sticker set on the image screen. It first resets the tool buttons and the sticker
 * selection. Then it reveals the shared sticker button row and marks the flags button active.
 * Finally it lays the sticker list out as a three-column grid filled by a new StickerAdapter over
 * the static flagDrawables.
 */
package app.text.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;
import com.quaretec.pakarmy.uniform_changer.R;

import app.text.adapters.StickerAdapter;

public final class FlagStickerClick implements View.OnClickListener
{
    public final Activity_PakArmy_SetImage activity;

    public FlagStickerClick(Activity_PakArmy_SetImage activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Runs before the button backgrounds are set below, so any reset it does cannot undo them.
        activity.resetToolButtons();
        activity.clearStickerSelection();

        Activity_PakArmy_SetImage.stickerButtonsLayout.setVisibility(View.VISIBLE);
        activity.flagsButton.setBackgroundResource(R.drawable.stk_flag1);
        activity.stickersButton.setBackgroundResource(R.drawable.sticker1);
        activity.stickerRecyclerView.setVisibility(View.VISIBLE);
        activity.stickerRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // Each click builds a fresh adapter and stores it in stickerAdapter, so that field always
        // matches the list now shown.
        activity.stickerAdapter = new StickerAdapter(activity, Activity_PakArmy_SetImage.flagDrawables);
        activity.stickerRecyclerView.setAdapter(activity.stickerAdapter);
    }
}
