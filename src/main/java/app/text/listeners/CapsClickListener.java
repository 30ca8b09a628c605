/*
 * Opens the caps panel: the sticker buttons are shown, the tapped button is marked with stk_cap1,
 * and a three-column StickerAdapter over capDrawables fills the list.
 */
package app.text.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;
import com.quaretec.pakarmy.uniform_changer.R;

import app.text.adapters.StickerAdapter;

public final class CapsClickListener extends PanelClickListener
{
    public CapsClickListener(Activity_PakArmy_SetImage activity)
    {
        super(activity, R.drawable.stk_cap1, 3, true);
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter()
    {
        // stickerAdapter is the same field that the stickers and shirt panels overwrite.
        return activity.stickerAdapter = new StickerAdapter(activity, Activity_PakArmy_SetImage.capDrawables);
    }
}
