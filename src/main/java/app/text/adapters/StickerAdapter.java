/*
 * Binds each drawable id to a cell and gives the cell a click that calls onItemClick with its
 * index. By default that decodes the drawable and hands the bitmap to the activity's
 * addStickerView. BannerAdapter and EffectAdapter override onItemClick to use the drawable in
 * other ways.
 */
package app.text.adapters;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;

/**
 * A cell for each drawable of an editor panel. Tapping one adds it to the picture as a sticker.
 */
public class StickerAdapter extends ItemAdapter {
    public final Activity_PakArmy_SetImage activity;
    public final int[] drawables;

    public StickerAdapter(Activity_PakArmy_SetImage activity, int[] drawables) {
        // The activity is also the context used to inflate the cells.
        super(activity);
        this.activity = activity;
        this.drawables = drawables;
    }

    @Override
    public void bind(ImageView view, final int i) {
        view.setImageResource(drawables[i]);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is fixed when the cell is bound; a rebind replaces the listener with one for
                // the cell's new index.
                onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    public void onItemClick(int i) {
        activity.addStickerView(BitmapFactory.decodeResource(activity.getResources(), drawables[i]));
    }
}
