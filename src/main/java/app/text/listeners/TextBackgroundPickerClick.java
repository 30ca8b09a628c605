/*
 * Lets the user pick a solid background colour for the text with an AmbilWarna dialog.
 * setBackgroundColour then applies it: it records the colour, removes any tiled image and clears
 * both background list selections.
 */
package app.text.listeners;

import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Text;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextBackgroundPickerClick implements View.OnClickListener
{
    public final Activity_PakArmy_Text activity;

    public TextBackgroundPickerClick(Activity_PakArmy_Text activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Starts from the current bgColor. Only onOk applies the chosen colour; onCancel changes
        // nothing.
        new AmbilWarnaDialog(activity, activity.bgColor, new AmbilWarnaDialog.OnAmbilWarnaListener()
        {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int colour)
            {
                setBackgroundColour(colour);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog)
            {

            }
        }).show();
    }

    /**
     * Sets a solid background colour: the picked one, or one from the colour list.
     */
    public void setBackgroundColour(int colour)
    {
        // Replaces any "btxtN" name stored by BgImageSelectListener with "0", so the stored state
        // no longer names an image.
        activity.bgDrawable = "0";
        activity.bgColor = colour;
        // The tiled bitmap must be cleared, because an ImageView draws its image over its
        // background colour and would hide the new colour.
        activity.backgroundImageView.setImageBitmap(null);
        activity.backgroundImageView.setBackgroundColor(activity.bgColor);
        activity.backgroundImageView.setVisibility(View.VISIBLE);
        activity.bgImageAdapter.setSelectedPosition(500);
        activity.bgColorAdapter.setSelectedPosition(500);
        // Uses the same opacity rule as image selection. A slider below 5 is reset to 0 and the
        // view is drawn at 150/255.
        if(activity.bgAlphaSeekBar.getProgress() < 5)
        {
            activity.bgAlphaSeekBar.setProgress(0);
            activity.backgroundImageView.setAlpha(150/255f);
        }
    }
}
