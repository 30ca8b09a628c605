package app.text.adapters;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;

/**
 * The banners. Tapping one shows it over the picture; item 0, the empty drawable, removes it.
 */
public class BannerAdapter extends StickerAdapter {
    public BannerAdapter(Activity_PakArmy_SetImage activity) {
        super(activity, Activity_PakArmy_SetImage.bannerDrawables);
    }

    @Override
    public void onItemClick(int i) {
        activity.bannerImageView.setImageResource(drawables[i]);
    }
}
