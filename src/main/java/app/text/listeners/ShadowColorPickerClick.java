/*
 * Opens an AmbilWarna colour picker for the text shadow, seeded with shadowColor. On OK it clears
 * the shadow swatch selection and applies the chosen colour through applyColor with 2 as the
 * second argument.
 */
package app.text.listeners;

import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Text;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ShadowColorPickerClick implements View.OnClickListener
{
    public final Activity_PakArmy_Text activity;

    public ShadowColorPickerClick(Activity_PakArmy_Text activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // This edits the shadow colour. It starts from shadowColor, and onCancel ignores the close.
        new AmbilWarnaDialog(activity, activity.shadowColor, new AmbilWarnaDialog.OnAmbilWarnaListener()
        {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int colour)
            {
                activity.shadowAdapter.setSelectedPosition(500);
                // TextColorPickerClick passes 1 to the same method for the text colour. The second
                // argument chooses which colour is changed.
                activity.applyColor(colour, 2);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog)
            {

            }
        }).show();
    }
}
