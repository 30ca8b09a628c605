package app.text.listeners;

import android.graphics.Paint;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;
import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Text;

import app.text.widgets.StickerView;

/**
 * The text sticker's listener. It selects and deletes as the editor's own stickers do, on the
 * editor's mainLayout, where the text sticker is added.
 */
public class StickerOperationListener implements StickerView.StickerOperationListener
{
    public final StickerView stickerView;

    public StickerOperationListener(Activity_PakArmy_Text activity, StickerView stickerView)
    {
        // The text screen finishes once the sticker is added, so only the sticker is kept.
        this.stickerView = stickerView;
    }

    @Override
    public void onStickerChanged(StickerView view) { }

    @Override
    public void onStickerSelected(StickerView view)
    {
        Activity_PakArmy_SetImage.currentStickerView.setInEdit(false);
        Activity_PakArmy_SetImage.currentStickerView = view;
        view.setInEdit(true);
    }

    @Override
    public void onStickerPaint(StickerView view, Paint paint, boolean inEdit) { }

    @Override
    public void onDeleteClick()
    {
        Activity_PakArmy_SetImage.stickerViews.remove(stickerView);
        Activity_PakArmy_SetImage.mainLayout.removeView(stickerView);
    }

    @Override
    public void onStickerReleased(StickerView view) { }
}
