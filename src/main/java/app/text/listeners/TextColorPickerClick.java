/*
 * Opens an AmbilWarna colour picker seeded with the current textColor. OK clears the text colour
 * swatch selection and applies the colour through applyColor with 1; cancel changes nothing.
 */
package app.text.listeners;

import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Text;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextColorPickerClick implements View.OnClickListener
{
    public final Activity_PakArmy_Text activity;

    public TextColorPickerClick(Activity_PakArmy_Text activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        new AmbilWarnaDialog(activity, activity.textColor, new AmbilWarnaDialog.OnAmbilWarnaListener()
        {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int colour)
            {
                activity.colorAdapter.setSelectedPosition(500);
                // ShadowColorPickerClick calls the same method with 2, so the second argument
                // chooses which colour is set.
                activity.applyColor(colour, 1);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog)
            {

            }
        }).show();
    }
}
