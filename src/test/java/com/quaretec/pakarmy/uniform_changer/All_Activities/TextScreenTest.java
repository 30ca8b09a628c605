/*
 * Robolectric tests drive the text-sticker editor through its views and read the results back from
 * the edit field, the background image view, the adapters' selected positions and SetImage's
 * static sticker list. Each test starts from a 20 x 20 bitmap set as the selected image, a started
 * SetImage activity with its sticker list emptied, and a newly built text activity. The helpers
 * dispatch touches or clicks and then drain the main looper, so that posted work has run before
 * any assertion. Because SetImage's fields are static and outlive each activity, setup resets them
 * for every test.
 */
package com.quaretec.pakarmy.uniform_changer.All_Activities;

import static android.graphics.Color.parseColor;
import static android.view.MotionEvent.*;
import static com.quaretec.pakarmy.uniform_changer.All_Activities.StartScreensTest.drawableId;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretec.pakarmy.uniform_changer.All_Classes.AutoFitEditText;
import com.quaretec.pakarmy.uniform_changer.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import app.text.widgets.StickerData;

@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {

    Activity_PakArmy_Text text;
    AutoFitEditText edit;
    ImageView bg;

    @Before
    public void openEditorThenText() {
        // This is a static field, so it is set before any screen starts, and each test gets a new
        // bitmap in place of whatever an earlier test left.
        Activity_PakArmy_Select_Gender.selectedBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        StartScreensTest.start(Activity_PakArmy_SetImage.class);
        // The list is static, so it is emptied here: the OK test reads index 0 and the blank-text
        // test expects it to be empty.
        Activity_PakArmy_SetImage.stickerViews.clear();
        open(new Intent());
    }

    void open(Intent intent) {
        // setup() creates, starts, resumes and shows the activity, so its views exist before the
        // fields below are read. The extras test calls open again with its own intent, which
        // replaces text, edit and bg.
        text = Robolectric.buildActivity(Activity_PakArmy_Text.class, intent).setup().get();
        idle();
        edit = text.autoFitEditText;
        bg = text.backgroundImageView;
    }

    /**
     * Runs every task queued on the paused main looper, so listener callbacks and posted work
     * finish before the caller asserts.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Sends a down and then an up at the same point, 10 ms apart, in the view's own coordinates,
     * so the view's handlers see a tap.
     */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(obtain(now, now, ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(obtain(now, now + 10, ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Touches the centre of the item at adapter position i: an item at left 100, width 50, top 0
     * and height 40 gets the point (125, 20). findViewHolderForAdapterPosition returns null for a
     * position that is not laid out, so i must be on screen.
     */
    void tap(int listId, int i) {
        RecyclerView list = text.findViewById(listId);
        View item = list.findViewHolderForAdapterPosition(i).itemView;
        touch(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    void click(int id) {
        text.findViewById(id).performClick();
        idle();
    }

    /**
     * Each of these casts throws ClassCastException if the view holds another kind of drawable.
     * font() reads the family name that Robolectric's legacy typeface shadow recorded.
     */
    int bgColor() { return ((ColorDrawable) bg.getBackground()).getColor(); }
    Bitmap bgImage() { return ((BitmapDrawable) bg.getDrawable()).getBitmap(); }
    String font() { return ((ShadowLegacyTypeface) Shadow.extract(edit.getTypeface())).getFontDescription().getFamilyName(); }

    @Test
    @Config(qualifiers = "w600dp-h800dp-xhdpi")
    public void okAddsTheTypedTextAsAStickerOfAtMost320dp() {
        edit.setText("Hello");
        assertEquals(View.INVISIBLE, text.hintText.getVisibility());
        click(R.id.btn_ok);
        View sticker = Activity_PakArmy_SetImage.stickerViews.get(0);
        assertSame(Activity_PakArmy_SetImage.mainLayout, sticker.getParent());
        assertSame(sticker, Activity_PakArmy_SetImage.currentStickerView);
        // The 600 x 150 dp capture (1200 x 300 px) shrinks to 320 x 80 dp at density 2.
        Bitmap bitmap = ((StickerData) sticker.getTag()).bitmap;
        assertEquals(640, bitmap.getWidth());
        assertEquals(160, bitmap.getHeight());
        // After adding the sticker, OK also finishes the text screen.
        assertTrue(text.isFinishing());
    }

    @Test
    public void okOnBlankTextWarnsAndBackCloses() {
        // Text of spaces only counts as blank, as the warning below shows.
        edit.setText("   ");
        click(R.id.btn_ok);
        assertEquals(text.getString(R.string.textlib_warn_text), ShadowToast.getTextOfLatestToast());
        assertTrue(Activity_PakArmy_SetImage.stickerViews.isEmpty());
        assertFalse(text.isFinishing());
        click(R.id.btn_back);
        assertTrue(text.isFinishing());
    }

    @Test
    public void eachTabShowsItsPanelAndIsMarked() {
        RelativeLayout[] tabs = {text.keyboardLayout, text.fontLayout, text.colorLayout, text.shadowLayout, text.bgLayout};
        View[] panels = {null, text.fontPanel, text.colorPanel, text.shadowPanel, text.bgPanel};
        String[] marks = {"kb", "font", "color", "shadow", "bg"};
        // The keyboard tab comes last, so the soft-input check sees it shown only after the other
        // four tabs have hidden it.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            click(tabs[tab].getId());
            for (int i = 0; i < 5; i++) {
                // Only the chosen tab's icon ends in 1: with tab 2 chosen, the icons are txt_kb,
                // txt_font, txt_color1, txt_shadow and txt_bg.
                assertEquals("txt_" + marks[i] + (tab == i ? "1" : ""), text.getResources().getResourceEntryName(drawableId(tabs[i].getChildAt(0).getBackground())));
                // The keyboard tab has no panel, and panels are checked only while a panel tab is
                // chosen.
                if (tab != 0 && i != 0)
                    assertEquals(tab == i ? View.VISIBLE : View.GONE, panels[i].getVisibility());
            }
            assertEquals(tab == 0, shadowOf(text.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        }
    }

    @Test
    public void fontGridSetsTheFontAndMarksItsCell() {
        // Clicks the second cell, at position 1 with id 1, as the grid's item listener would
        // receive it.
        text.fontGrid.performItemClick(text.fontGrid.getChildAt(1), 1, 1);
        idle();
        assertEquals("DejaVuSerif.ttf", text.fontName);
        assertEquals("DejaVuSerif.ttf", font());
        assertEquals(parseColor("#E53935"), ((ColorDrawable) text.fontGrid.getChildAt(1).getBackground()).getColor());
        assertNull(text.fontGrid.getChildAt(0).getBackground());
    }

    @Test
    public void colourShadowOpacityAndSizeControls() {
        click(R.id.lay_txtcolor);
        tap(R.id.color_recylr, 5);
        assertEquals(parseColor("#ffa800"), edit.getCurrentTextColor());
        text.alphaSeekBar.setProgress(40);
        assertEquals(0.4f, edit.getAlpha(), 1e-6);
        text.sizeSeekBar.setProgress(30);
        assertEquals(30f, edit.getTextSize(), 0);

        click(R.id.lay_txtshadow);
        tap(R.id.shadow_recylr, 3);
        assertEquals(parseColor("#bcbbbb"), edit.getShadowColor());
        // One press moves the radius by 2: up to 7, then back down to 5.
        click(R.id.increase_btn);
        assertEquals(7f, edit.getShadowRadius(), 0);
        click(R.id.decrease_btn);
        assertEquals(5f, edit.getShadowRadius(), 0);
        // The seek bar sets the radius directly and leaves the chosen shadow colour as it was.
        text.shadowSeekBar.setProgress(20);
        assertEquals(20f, edit.getShadowRadius(), 0);
        assertEquals(parseColor("#bcbbbb"), edit.getShadowColor());
    }

    // Opens the picker, touches the top left of its square (white) and presses OK.
    void pickWhite(int pickerId) {
        click(pickerId);
        // The latest dialog is the one that clicking the picker button just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri), 0, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void colourPickersSetTextShadowAndBackgroundColours() {
        pickWhite(R.id.color_picker1);
        assertEquals(Color.WHITE, edit.getCurrentTextColor());
        pickWhite(R.id.color_picker2);
        assertEquals(Color.WHITE, edit.getShadowColor());
        pickWhite(R.id.color_picker3);
        assertEquals(Color.WHITE, bgColor());
    }

    @Test
    public void backgroundImageColourNoneAndOpacity() {
        click(R.id.lay_txtbg);
        tap(R.id.backgdImage_recylr, 3);
        assertEquals(View.VISIBLE, bg.getVisibility());
        assertEquals("btxt3", text.bgDrawable);
        assertEquals(3, text.bgImageAdapter.selectedPosition);
        // The image is tiled over the whole text field.
        Bitmap tiled = bgImage();
        assertEquals(edit.getWidth() + "x" + edit.getHeight(), tiled.getWidth() + "x" + tiled.getHeight());
        // A bar under 5 gives the fixed opacity 150/255.
        assertEquals(150 / 255f, bg.getAlpha(), 1e-6);
        // Progress is read out of 255: 51 / 255 gives 0.2.
        text.bgAlphaSeekBar.setProgress(51);
        assertEquals(0.2f, bg.getAlpha(), 1e-6);

        // Choosing a colour removes the background image but keeps the opacity set above.
        tap(R.id.backgdColor_recylr, 4);
        assertEquals(parseColor("#f8f6f6"), bgColor());
        assertNull(bgImage());
        assertEquals(4, text.bgColorAdapter.selectedPosition);
        assertEquals(0.2f, bg.getAlpha(), 1e-6);

        click(R.id.txt_bg_none);
        assertEquals(0f, bg.getAlpha(), 0);
        assertEquals(500, text.bgColorAdapter.selectedPosition);
    }

    @Test
    public void extrasRestoreAnEarlierTextAndItsStyle() {
        // tAlpha is a percentage (60 gives 0.6), while bgAlpha is out of 255 (102 / 255 gives
        // 0.4), as the assertions below show.
        open(new Intent().putExtra("text", "Hi").putExtra("fontName", "DejaVuSansMono.ttf")
                .putExtra("tColor", parseColor("#ed0000")).putExtra("tAlpha", 60).putExtra("shadowColor", parseColor("#125301"))
                .putExtra("shadowProg", 9).putExtra("bgDrawable", "btxt4").putExtra("bgColor", parseColor("#59db36")).putExtra("bgAlpha", 102));
        assertEquals("Hi", edit.getText().toString());
        assertEquals("DejaVuSansMono.ttf", font());
        // Restoring a style also marks it in its list: this font sits at position 2 and the red at
        // colour position 10.
        assertEquals(2, text.fontAdapter.selectedPosition);
        assertEquals(parseColor("#ed0000"), edit.getCurrentTextColor());
        assertEquals(10, text.colorAdapter.selectedPosition);
        assertEquals(0.6f, edit.getAlpha(), 1e-6);
        assertEquals(parseColor("#125301"), edit.getShadowColor());
        assertEquals(9f, edit.getShadowRadius(), 0);
        assertEquals(13, text.shadowAdapter.selectedPosition);
        assertEquals(4, text.bgImageAdapter.selectedPosition);
        assertNotNull(bgImage());
        assertEquals(View.VISIBLE, bg.getVisibility());
        assertEquals(0.4f, bg.getAlpha(), 1e-6);
        assertEquals(parseColor("#59db36"), bgColor());
        assertEquals(15, text.bgColorAdapter.selectedPosition);
    }

    /** LEGACY text measuring never wraps a line, so the text that does not fit has five lines. */
    @Test
    public void autoFitShrinksOnlyTextThatDoesNotFit() {
        edit.setText("a\nb\nc\nd\ne");
        // At the starting size, five lines overflow the field, so the size drops below 40. A
        // single letter fits, so the size goes back up to 40.
        assertTrue(edit.getTextSize() < 40f);
        edit.setText("a");
        assertEquals(40f, edit.getTextSize(), 0);
    }
}
