/*
 * Exercises the creations grid, Activity_PakArmy_Creations, and the full-screen viewer,
 * Activity_PakArmy_ShowSaveImage, against PNGs written straight into the gallery folder. save
 * gives each file its own pixel width, and the asserts identify images by width: a grid or viewer
 * showing 10, 11, 12 is showing f[0], f[1], f[2]. Helpers idle the main looper before reading the
 * list, the action bar or the pager, because their layout and fragment work is posted. The
 * Wallpaper shadow replaces WallpaperManager.setBitmap in the one test that enables it, so the
 * bitmap handed over can be checked.
 */
package com.quaretec.pakarmy.uniform_changer.All_Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.*;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.editor.core.utils.FileHelper;
import app.photo.editor.core.utils.MediaType;

import com.quaretec.pakarmy.uniform_changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {

    /** Records the wallpaper: Robolectric's own shadow needs an SDK 36 class. */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Holds the bitmap from the last setBitmap call; the test resets it to null before acting.
         */
        static Bitmap set;
        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect hint, boolean backup, int which) { set = bitmap; return 1; }
    }

    /**
     * Saved files, newest first, filled by save.
     */
    File[] f;
    Activity_PakArmy_Creations gallery;
    Activity_PakArmy_ShowSaveImage viewer;

    /** Saves n images, newest first: f[i] is 10+i px wide, 30 days (> 2^31 ms) older than f[i-1]. */
    void save(int n) throws Exception {
        f = new File[n];
        for (int i = 0; i < n; i++) {
            // Names count down, so for n = 3, f[0] is img3.png, f[1] is img2.png and f[2] is
            // img1.png.
            f[i] = new File(FileHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getPath(MediaType.GALLERY), "img" + (n - i) + ".png");
            try (FileOutputStream out = new FileOutputStream(f[i])) {
                // The width 10 + i marks each image: f[0] is 10 px wide and f[2] is 12 px wide.
                Bitmap.createBitmap(10 + i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // f[0] gets 1,700,000,000,000 ms, f[1] 2,592,000,000 ms less, and f[2] twice that
            // less; each gap exceeds Integer.MAX_VALUE.
            f[i].setLastModified(1_700_000_000_000L - i * 2_592_000_000L);
        }
    }

    void gallery(int n) throws Exception {
        save(n);
        gallery = StartScreensTest.start(Activity_PakArmy_Creations.class);
    }

    void viewer(int position) {
        // Starts the viewer at the given position of the saved list, as a tap in the grid does.
        viewer = Robolectric.buildActivity(Activity_PakArmy_ShowSaveImage.class, new Intent().putExtra("image_position", position)).setup().get();
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static int width(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    View cell(int position) {
        // Idles first so the grid has laid out and bound this position.
        idle();
        return ((RecyclerView) gallery.findViewById(R.id.rvGallery)).findViewHolderForAdapterPosition(position).itemView;
    }

    int[] cells() {
        int[] widths = new int[gallery.galleryAdapter.getItemCount()];
        for (int i = 0; i < widths.length; i++) widths[i] = width(cell(i));
        return widths;
    }

    /** Chooses the item, which the action bar must show. */
    void choose(int id) {
        idle();
        // The app bar is a Toolbar under AppCompat's action_bar id, and its menu holds the grid's
        // actions.
        MenuItem item = ((Toolbar) gallery.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().findItem(id);
        assertTrue(item.isVisible());
        // Calls the handler directly, as a tap on the item would.
        gallery.onOptionsItemSelected(item);
    }

    int shown() {
        idle();
        // Only the pager's current page has its menu visible, so its image is the one shown; -1
        // means no page is current.
        for (Fragment page : viewer.getSupportFragmentManager().getFragments())
            if (page.isMenuVisible()) return width(page.getView());
        return -1;
    }

    /** Taps the viewer's action (0: none) and answers the dialog. */
    void answer(int action, int button) {
        // With action 0 the dialog is already open from an earlier call, such as Done in delete
        // mode.
        if (action != 0) viewer.findViewById(action).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** Shares; returns the width of the image sent. */
    int share() throws Exception {
        viewer.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Reads the stream back through the content resolver, so the shared URI must be readable.
        return BitmapFactory.decodeStream(viewer.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))).getWidth();
    }

    @Test
    public void gridShowsTheSavedImagesNewestFirstInTwoColumns() throws Exception {
        gallery(3);
        // Newest first, the grid shows f[0], f[1], f[2] by width.
        assertArrayEquals(new int[]{10, 11, 12}, cells());
        // Cells 0 and 1 share a row and cell 2 starts the next row under cell 0, which proves two
        // columns.
        assertEquals(cell(0).getTop(), cell(1).getTop());
        assertEquals(cell(0).getLeft(), cell(2).getLeft());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.adView).getVisibility());
        // Back finishes the grid.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void emptyGalleryPromptsToCreateAndOpensTheStartScreen() throws Exception {
        gallery(0);
        // With no files the create prompt is shown; tapping it opens the start screen and finishes
        // the grid.
        assertEquals(View.VISIBLE, gallery.createLayout.getVisibility());
        gallery.createLayout.performClick();
        assertEquals(Activity_PakArmy_Start.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void tapOpensTheViewerThereAndADeleteThereReloadsTheGrid() throws Exception {
        gallery(3);
        int left = cell(0).getLeft();
        // Tapping the middle cell starts the viewer for result with request code 1 and position 1.
        cell(1).performClick();
        var opened = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(Activity_PakArmy_ShowSaveImage.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1, opened.requestCode);
        // The viewer is built from the started intent, since Robolectric does not launch it.
        viewer(opened.intent.getIntExtra("image_position", -1));
        assertEquals(11, shown());
        // Deleting in the viewer removes f[1]. The cancelled result delivered back must still make
        // the grid reload.
        answer(R.id.iv_delete, AlertDialog.BUTTON_POSITIVE);
        shadowOf(gallery).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertArrayEquals(new int[]{10, 12}, cells());
        assertEquals(left, cell(0).getLeft()); // same spacing
    }

    @Test
    public void deleteModeDeletesTheSelectedImagesAfterConfirming() throws Exception {
        gallery(3);
        choose(R.id.action_delete);
        // The taps go to 0, 1, 2 and 1 again; the second tap on 1 deselects it, leaving 0 and 2.
        for (int position : new int[]{0, 1, 2, 1}) cell(position).performClick();
        // In delete mode a tap selects a cell instead of opening the viewer.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // A selected cell gets a background; a deselected one has none.
        assertNotNull(cell(0).getBackground());
        assertNull(cell(1).getBackground());
        choose(R.id.action_done);
        // Nothing is deleted before the dialog is confirmed.
        assertTrue(f[0].exists());
        answer(0, AlertDialog.BUTTON_POSITIVE);
        assertFalse(f[0].exists() || f[2].exists());
        // Only f[1], 11 px wide, remains.
        assertArrayEquals(new int[]{11}, cells());
        // Done with nothing selected leaves delete mode without asking.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        choose(R.id.action_delete);
        choose(R.id.action_done);
        // No new dialog was made, so the latest one is still the earlier confirmation.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        // The delete item is visible again, which shows that delete mode was left.
        choose(R.id.action_delete);
    }

    @Test
    public void viewerSwipesBetweenTheSavedImagesAndSharesTheShownOne() throws Exception {
        save(3);
        // Position 0 is the newest image, 10 px wide.
        viewer(0);
        assertEquals(10, shown());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.adView).getVisibility());
        // Jumping to page 2 shows f[2], and Share sends that page's image rather than the first.
        viewer.viewPager.setCurrentItem(2);
        assertEquals(12, shown());
        assertEquals(12, share());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    @Config(shadows = Wallpaper.class)
    public void viewerSetsTheShownImageAsWallpaperAfterAsking() throws Exception {
        save(2);
        viewer(1);
        Wallpaper.set = null;
        // No leaves the wallpaper unset; Yes sets f[1], the 11 px image at position 1, and
        // confirms with a toast.
        answer(R.id.iv_set_wall_paper, AlertDialog.BUTTON_NEGATIVE);
        assertNull(Wallpaper.set);
        answer(R.id.iv_set_wall_paper, AlertDialog.BUTTON_POSITIVE);
        assertEquals(11, Wallpaper.set.getWidth());
        assertEquals("Wallpaper set sucessfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewerDeletesTheShownImageAndClosesAfterTheLast() throws Exception {
        save(3);
        viewer(0);
        viewer.viewPager.setCurrentItem(1);
        // No keeps the file.
        answer(R.id.iv_delete, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(f[1].exists());
        answer(R.id.iv_delete, AlertDialog.BUTTON_POSITIVE);
        assertFalse(f[1].exists());
        assertEquals(12, shown()); // the next image, which Share now sends
        assertEquals(12, share());
        // Deleting 12, the last page, moves the viewer back to 10; deleting that final image
        // finishes the viewer.
        answer(R.id.iv_delete, AlertDialog.BUTTON_POSITIVE);
        assertEquals(10, shown());
        answer(R.id.iv_delete, AlertDialog.BUTTON_POSITIVE);
        assertFalse(f[0].exists() || f[2].exists());
        assertTrue(viewer.isFinishing());
    }
}
