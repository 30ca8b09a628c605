/*
 * Drives the photo editor screen, Activity_PakArmy_SetImage, under Robolectric. The tests open
 * each sticker, banner and effect panel, touch stickers to select, move, resize and delete them,
 * replace the photo, and save. Sticker lists and the chosen picture live in static fields, so
 * openEditor empties them and sets a picture before each test builds a fresh activity. Helpers
 * idle the main looper before reading views, because layout and posted work only run then, and
 * they send touches through the main layout as a finger would. Save tests make AsyncTask run
 * inline so the write finishes before the assertions.
 */
package com.quaretec.pakarmy.uniform_changer.All_Activities;

import static com.quaretec.pakarmy.uniform_changer.All_Activities.StartScreensTest.drawableId;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.quaretec.pakarmy.uniform_changer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.photo.editor.core.utils.FileHelper;
import app.photo.editor.core.utils.MediaType;
import app.text.widgets.StickerView;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The editor under test, rebuilt by openEditor for every test.
     */
    Activity_PakArmy_SetImage editor;

    @Before
    public void openEditor() {
        // Static state outlives an activity, so without this the stickers of an earlier test would
        // be counted here.
        Activity_PakArmy_SetImage.stickerViews.clear();
        Activity_PakArmy_SetImage.currentStickerView = null;
        // The editor shows this picture; at 200×300 it has a real size to lay out and save.
        Activity_PakArmy_Select_Gender.selectedBitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        editor = StartScreensTest.start(Activity_PakArmy_SetImage.class);
    }

    /** Taps item i of the open panel's list. */
    void tapItem(int i) {
        // Runs pending layout so the list has bound view holders; before that
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        editor.stickerRecyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    static boolean inEdit(StickerView view) {
        // Reads the sticker's private inEdit field by reflection.
        return ReflectionHelpers.getField(view, "inEdit");
    }

    void touch(int action, float x, float y) {
        // Down time and event time are equal and meta state is 0; dispatching from the main layout
        // lets its children receive the event through normal dispatch.
        long now = SystemClock.uptimeMillis();
        Activity_PakArmy_SetImage.mainLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void stickerPanelsShowTheirItemsAndAddThemAsStickers() {
        // Each row holds the panel button, the background it must show while its panel is open,
        // and the array whose length the list must match.
        Object[][] panels = {
                {editor.stickersButton, R.drawable.sticker1, Activity_PakArmy_SetImage.stickerDrawables},
                {editor.flagsButton, R.drawable.stk_flag1, Activity_PakArmy_SetImage.flagDrawables},
                {editor.capsButton, R.drawable.stk_cap1, Activity_PakArmy_SetImage.capDrawables},
                {editor.glassesButton, R.drawable.stk_glasses1, Activity_PakArmy_SetImage.glassesDrawables},
                {editor.badgeButton, R.drawable.stk_badge1, Activity_PakArmy_SetImage.badgeDrawables},
                {editor.shirtButton, R.drawable.shirt1, Activity_PakArmy_SetImage.dressDrawables}};
        for (Object[] panel : panels) {
            ImageButton button = (ImageButton) panel[0];
            button.performClick();
            // The shirt panel hides the row of sticker buttons; every other panel shows it.
            assertEquals(button == editor.shirtButton ? View.GONE : View.VISIBLE, Activity_PakArmy_SetImage.stickerButtonsLayout.getVisibility());
            assertEquals(View.VISIBLE, editor.stickerRecyclerView.getVisibility());
            assertEquals(((int[]) panel[2]).length, editor.stickerRecyclerView.getAdapter().getItemCount());
            assertEquals(panel[1], drawableId(button.getBackground()));
            // Item 1 of each panel becomes a sticker, so six stickers exist after the loop.
            tapItem(1);
        }
        // Opening the later panels returned the flags button to its plain background.
        assertEquals(R.drawable.stk_flag, drawableId(editor.flagsButton.getBackground()));
        assertEquals(panels.length, Activity_PakArmy_SetImage.stickerLayout.getChildCount());
        assertEquals(panels.length, Activity_PakArmy_SetImage.stickerViews.size());
        // Only the newest sticker is in edit mode.
        for (View sticker : Activity_PakArmy_SetImage.stickerViews)
            assertEquals(sticker == Activity_PakArmy_SetImage.currentStickerView, inEdit((StickerView) sticker));
    }

    @Test
    public void stickerIsSelectedMovedResizedAndDeleted() {
        editor.addStickerView(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();
        StickerView sticker = Activity_PakArmy_SetImage.currentStickerView;
        // This is the sticker's live RectF, and later asserts read it again after touches. They
        // therefore depend on the sticker updating this same object in place.
        RectF bounds = ReflectionHelpers.getField(sticker, "bounds");
        // A new sticker is centred horizontally in the main layout, within one pixel.
        assertEquals(Activity_PakArmy_SetImage.mainLayout.getWidth() / 2f, bounds.centerX(), 1);

        touch(MotionEvent.ACTION_DOWN, 1, 1);   // the picture, outside the sticker
        // Touching off the sticker takes it out of edit mode; touching its centre puts it back.
        assertFalse(inEdit(sticker));
        touch(MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
        assertTrue(inEdit(sticker));
        float left = bounds.left;
        touch(MotionEvent.ACTION_MOVE, bounds.centerX() + 10, bounds.centerY());
        // The up event returns to the start point, yet the sticker ends 10 px to the right, so
        // only the move shifts it.
        touch(MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY());
        assertEquals(left + 10, bounds.left, 0.01);

        // The bottom-right corner resizes: dragging it 40 px right doubles the 40 px width.
        touch(MotionEvent.ACTION_DOWN, bounds.right, bounds.bottom);
        touch(MotionEvent.ACTION_MOVE, bounds.right + 40, bounds.bottom);
        touch(MotionEvent.ACTION_UP, bounds.right, bounds.bottom);
        // 40×20 scaled by 2 gives 80×40, so the height grows with the width and the shape is kept.
        assertEquals(80, bounds.width(), 0.01);
        assertEquals(40, bounds.height(), 0.01);

        // A touch on the top-left corner removes the sticker from both the static list and its
        // parent view.
        touch(MotionEvent.ACTION_DOWN, bounds.left, bounds.top);
        assertTrue(Activity_PakArmy_SetImage.stickerViews.isEmpty());
        assertNull(sticker.getParent());
    }

    @Test
    public void aRecreatedEditorHoldsNoStickersOfTheOldOne() {
        // The activity is built directly rather than through start, so the controller is at hand
        // to recreate it.
        ActivityController<Activity_PakArmy_SetImage> controller = Robolectric.buildActivity(Activity_PakArmy_SetImage.class).setup();
        controller.get().addStickerView(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        // Recreation must drop the sticker that the old activity added to the static list.
        controller.recreate();
        assertTrue(Activity_PakArmy_SetImage.stickerViews.isEmpty());
        assertNull(Activity_PakArmy_SetImage.currentStickerView);
    }

    @Test
    public void bannersAndEffectsLayOverThePicture() {
        editor.bannersButton.performClick();
        // Opening the banner panel marks its button as selected.
        assertEquals(R.drawable.banner_selected, drawableId(editor.bannersButton.getBackground()));
        tapItem(2);
        assertEquals(R.drawable.banner2, drawableId(editor.bannerImageView.getDrawable()));
        // Item 0 clears the banner by showing the empty drawable.
        tapItem(0);
        assertEquals(R.drawable.empty, drawableId(editor.bannerImageView.getDrawable()));

        editor.effectsButton.performClick();
        // The seek bar stays hidden until an effect is chosen.
        assertEquals(View.GONE, editor.sizeSeekBar.getVisibility());
        tapItem(1);
        assertEquals(R.drawable.effect_bg1, drawableId(editor.effectsImageView.getDrawable()));
        assertEquals(View.VISIBLE, editor.sizeSeekBar.getVisibility());
        // Progress 25 sets the overlay's alpha to 0.25.
        editor.sizeSeekBar.setProgress(25);
        assertEquals(0.25f, editor.effectsImageView.getAlpha(), 0.001);
    }

    @Test
    public void galleryReplacesThePhoto() throws Exception {
        editor.galleryButton.performClick();
        // other.png goes through the same pick-and-crop flow that the start screens use.
        StartScreensTest.pickAndCrop(editor, StartScreensTest.photo(editor, "other.png"));
        // The cropped photo replaces the picture set in openEditor.
        assertNotSame(Activity_PakArmy_Select_Gender.selectedBitmap, ((BitmapDrawable) editor.pickImageView.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesThePictureAndOffersTheCreations() {
        // AsyncTask work runs inline on the calling thread, so the save completes during
        // performClick.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.saveButton.performClick();
        // This is the progress dialog shown by save; idling delivers the result that dismisses it.
        Dialog progress = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        File[] saved = new File(FileHelper.getInstance(editor).getPath(MediaType.GALLERY)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved PNG has the main layout's size, so the whole composed view is written.
        assertEquals(Activity_PakArmy_SetImage.mainLayout.getWidth(), picture.getWidth());
        assertEquals(Activity_PakArmy_SetImage.mainLayout.getHeight(), picture.getHeight());
        // The new file is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do You Want To See Your Creations?", shadowOf(asked).getMessage());
        // Answering No only closes the question.
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(asked.isShowing());

        // A second save writes a second file rather than overwriting the first.
        editor.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, new File(FileHelper.getInstance(editor).getPath(MediaType.GALLERY)).listFiles().length);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering Yes opens the creations screen.
        assertEquals(Activity_PakArmy_Creations.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedSaveIsReportedAndNotScanned() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File gallery = new File(FileHelper.getInstance(editor).getPath(MediaType.GALLERY));
        // Replacing the gallery folder with a plain file makes the write fail. File.delete
        // succeeds on a folder only while it is empty.
        assertTrue(gallery.delete() && gallery.createNewFile());   // a file where the folder belongs
        editor.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No path reaches the scanner; the user gets a toast and the latest dialog is closed.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void textOpensTheTextScreen() {
        editor.textButton.performClick();
        // The text button opens the text screen.
        assertEquals(Activity_PakArmy_Text.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
