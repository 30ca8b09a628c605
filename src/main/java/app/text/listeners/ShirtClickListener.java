/*
 * Opens the shirt panel without the sticker buttons: the tapped button is marked with shirt1, and
 * a three-column StickerAdapter over dressDrawables adds the picked item as a sticker.
 */
package app.text.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;
import com.quaretec.pakarmy.uniform_changer.R;

import app.text.adapters.StickerAdapter;

public final class ShirtClickListener extends PanelClickListener
{
    public ShirtClickListener(Activity_PakArmy_SetImage activity)
    {
        super(activity, R.drawable.shirt1, 3, false);
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter()
    {
        return activity.stickerAdapter = new StickerAdapter(activity, Activity_PakArmy_SetImage.dressDrawables);
    }
}
