/*
 * Starts the text screen from the editor after clearing the editor's sticker selection; the editor
 * itself is not finished here.
 */
package app.text.listeners;

import android.content.Intent;
import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_SetImage;
import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Text;

public final class TextClickListener implements View.OnClickListener
{
    public final Activity_PakArmy_SetImage activity;

    public TextClickListener(Activity_PakArmy_SetImage activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.clearStickerSelection();
        // The intent names Activity_PakArmy_Text explicitly, so no intent filter is involved.
        activity.startActivity(new Intent(activity, Activity_PakArmy_Text.class));
    }
}
