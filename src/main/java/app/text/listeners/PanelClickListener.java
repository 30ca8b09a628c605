package app.text.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;
import com.quaretec.pakarmy.uniform_changer.R;

/**
 * A tool button that opens its panel, as FlagStickerClick does: it resets the panels, clears the
 * sticker selection, marks the tapped button and shows its items in the editor's list.
 */
public abstract class PanelClickListener implements View.OnClickListener
{
    public final Activity_PakArmy_SetImage activity;
    public final int selectedBackground;
    public final int columns;
    /**
     * A sticker panel also shows the sticker buttons and marks the Stickers button.
     */
    public final boolean stickerPanel;

    public PanelClickListener(Activity_PakArmy_SetImage activity, int selectedBackground, int columns, boolean stickerPanel)
    {
        this.activity = activity;
        this.selectedBackground = selectedBackground;
        this.columns = columns;
        this.stickerPanel = stickerPanel;
    }

    /**
     * Makes the panel's adapter and keeps it in the activity's field for it.
     */
    public abstract RecyclerView.Adapter<?> createAdapter();

    @Override
    public final void onClick(View view)
    {
        activity.resetToolButtons();
        activity.clearStickerSelection();
        if (stickerPanel) {
            Activity_PakArmy_SetImage.stickerButtonsLayout.setVisibility(View.VISIBLE);
            activity.stickersButton.setBackgroundResource(R.drawable.sticker1);
        }
        view.setBackgroundResource(selectedBackground);
        activity.stickerRecyclerView.setVisibility(View.VISIBLE);
        activity.stickerRecyclerView.setLayoutManager(new GridLayoutManager(activity, columns));
        activity.stickerRecyclerView.setAdapter(createAdapter());
    }
}
