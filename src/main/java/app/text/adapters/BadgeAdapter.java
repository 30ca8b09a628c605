/*
 * A StickerAdapter over the set-image screen's badge drawables, so a tap adds a badge as a
 * sticker.
 */
package app.text.adapters;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;

/**
 * The badges, added as stickers.
 */
public class BadgeAdapter extends StickerAdapter {
    public BadgeAdapter(Activity_PakArmy_SetImage activity) {
        super(activity, Activity_PakArmy_SetImage.badgeDrawables);
    }
}
