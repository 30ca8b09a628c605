/*
 * Keeps the saved-image screen's imagePath and position in step with the page the ViewPager shows.
 * DeleteImageDialogListener relies on position to pick the entry it removes.
 */
package app.text.listeners;

import androidx.viewpager.widget.ViewPager;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_ShowSaveImage;

public class ImagePageChangeListener implements ViewPager.OnPageChangeListener
{
    public final Activity_PakArmy_ShowSaveImage activity;

    public ImagePageChangeListener(Activity_PakArmy_ShowSaveImage activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) { }

    @Override
    public void onPageScrollStateChanged(int i) { }

    @Override
    public void onPageSelected(int i)
    {
        // The page index i is used directly into imageFiles, so the pager's pages must follow that
        // list's order.
        activity.imagePath = activity.imageFiles.get(i).getAbsolutePath();
        activity.position = i;
    }
}
