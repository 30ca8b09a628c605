package app.text.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;
import com.quaretec.pakarmy.uniform_changer.R;

import app.text.adapters.BannerAdapter;

public final class BannersClickListener extends PanelClickListener
{
    public BannersClickListener(Activity_PakArmy_SetImage activity)
    {
        // banner1 is the first banner, so the marked button has a name of its own.
        super(activity, R.drawable.banner_selected, 1, false);
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter()
    {
        return activity.bannerAdapter = new BannerAdapter(activity);
    }
}
