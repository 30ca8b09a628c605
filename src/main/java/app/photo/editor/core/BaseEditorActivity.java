package app.photo.editor.core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the start and editor screens. A screen that is not the main screen finishes when it
 * navigates away; the main screen stays in the back stack.
 */
public class BaseEditorActivity extends AppCompatActivity {

    public boolean isMainScreen() {
        return false;
    }

    /**
     * Called after the screen has started another one.
     */
    public void onNavigate() {
        if (!isMainScreen())
            finish();
    }
}
