/*
 * Keeps the placeholder hint in step with the edit text. Only afterTextChanged acts; the other two
 * callbacks are empty.
 */
package app.text.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Text;

public class TextChangeWatcher implements TextWatcher
{
    public final Activity_PakArmy_Text activity;

    public TextChangeWatcher(Activity_PakArmy_Text activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The hint shows only while there is no text.
        activity.hintText.setVisibility(s.length() == 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
