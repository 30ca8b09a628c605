/*
 * Handles a pick in the background-image list of the text screen. It resolves the drawable named
 * "btxt" plus the picked index, tiles it to the size of autoFitEditText and shows it behind the
 * text. It stores that name in bgDrawable and sets bgColor to transparent, so the image replaces
 * any solid colour.
 */
package app.text.listeners;

import android.graphics.Color;
import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Text;

import app.text.adapters.ItemAdapter;
import lombok.val;

public class BgImageSelectListener implements ItemAdapter.ItemSelectListener
{
    public final Activity_PakArmy_Text activity;

    public BgImageSelectListener(Activity_PakArmy_Text activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int i)
    {
        activity.backgroundImageView.setVisibility(View.VISIBLE);

        // Index 3 gives "btxt3". getIdentifier returns 0 when no drawable has that name.
        val bgimg = "btxt" + i;
        val resourceId = activity.getResources().getIdentifier(bgimg, "drawable", activity.getPackageName());

        activity.bgDrawable = bgimg;
        activity.bgColor = Color.TRANSPARENT;
        activity.backgroundImageView.setImageBitmap(activity.createTiledBitmap(activity, resourceId,
                                                                               activity.autoFitEditText.getWidth(),
                                                                               activity.autoFitEditText.getHeight()));
        // When the opacity slider reads below 5, it is set to 0 and the view gets a fixed alpha of
        // 150/255, about 0.59.
        if(activity.bgAlphaSeekBar.getProgress() < 5)
        {
            activity.bgAlphaSeekBar.setProgress(0);
            activity.backgroundImageView.setAlpha(150/255f);
        }
        activity.bgColorAdapter.setSelectedPosition(500);
    }
}
