/*
 * Opens the badge panel: the sticker buttons are shown, the tapped button is marked with
 * stk_badge1, and a BadgeAdapter fills a three-column grid.
 */
package app.text.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;
import com.quaretec.pakarmy.uniform_changer.R;

import app.text.adapters.BadgeAdapter;

public final class BadgeClickListener extends PanelClickListener
{
    public BadgeClickListener(Activity_PakArmy_SetImage activity)
    {
        super(activity, R.drawable.stk_badge1, 3, true);
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter()
    {
        return activity.badgeAdapter = new BadgeAdapter(activity);
    }
}
