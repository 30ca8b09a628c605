/*
 * Covers the splash, start and gender screens, and holds helpers that the other test classes
 * reuse. start builds and resumes an activity and runs posted work, and drawableId recovers which
 * resource a drawable came from. photo and pickAndCrop play the system's picker and the crop
 * screen. pickAndCrop expects the activity to have started a chooser for result, answers it with
 * the picked URI, then runs the UCropActivity the activity started next and hands its result back,
 * so an unreadable file takes the same path as a real one. Splash tests advance the main looper's
 * clock to step through its timed logo changes.
 */
package com.quaretec.pakarmy.uniform_changer.All_Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.quaretec.pakarmy.uniform_changer.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    static <T extends Activity> T start(Class<T> type) {
        // setup runs create, start, resume and visible, and idling then runs any work those
        // callbacks posted.
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int drawableId(android.graphics.drawable.Drawable drawable) {
        // Robolectric records the resource id that a drawable was created from.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** A PNG photo that the picker hands back. */
    static Uri photo(Activity activity, String name) throws Exception {
        // Writes a 40×30 PNG in the activity's cache dir and returns it as a file URI that the
        // crop screen can read.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks the photo, runs the crop screen on it and hands its result back, as the system does. */
    static void pickAndCrop(Activity activity, Uri picked) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // Answers the chooser as if the user had picked the file.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // Runs the crop screen on the intent the activity built, then passes whatever result it
        // set back to the activity.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void splashCyclesTheLogoAndOpensTheStartScreen() {
        Activity_PakArmy_Splash splash = start(Activity_PakArmy_Splash.class);
        // After 1 s the logo is p1 and after 2 s it is p2; the start screen opens only at 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.p1, drawableId(splash.logoView.getDrawable()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.p2, drawableId(splash.logoView.getDrawable()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity_PakArmy_Start.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Back finishes the splash.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backCancelsTheStartScreenAndStoppedSplashHoldsItsLogo() {
        Activity_PakArmy_Splash splash = start(Activity_PakArmy_Splash.class);
        // Back before the 3 s mark cancels the pending start of the start screen.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());

        ActivityController<Activity_PakArmy_Splash> controller = Robolectric.buildActivity(Activity_PakArmy_Splash.class).setup();
        splash = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // While stopped for a second the logo stays at p1; after resume the cycle continues to p2.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.p1, drawableId(splash.logoView.getDrawable()));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(R.drawable.p2, drawableId(splash.logoView.getDrawable()));
    }

    @Test
    public void startOpensGenderAndCreationsAndStays() {
        Activity_PakArmy_Start startScreen = start(Activity_PakArmy_Start.class);
        // Each handler opens its screen and leaves the start screen running.
        startScreen.btStart(null);
        assertEquals(Activity_PakArmy_Select_Gender.class.getName(), shadowOf(startScreen).getNextStartedActivity().getComponent().getClassName());
        startScreen.btMyCreation(null);
        assertEquals(Activity_PakArmy_Creations.class.getName(), shadowOf(startScreen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(startScreen.isFinishing());
        // The banner ad shows once it has loaded.
        assertEquals(View.VISIBLE, startScreen.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void startAsksForTheMissingStoragePermissions() {
        Activity_PakArmy_Start startScreen = start(Activity_PakArmy_Start.class);
        // With nothing granted, write and read storage are both requested, in that order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(startScreen).getLastRequestedPermission().requestedPermissions);

        // Once read is granted, a new start screen asks only for write.
        shadowOf(startScreen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        startScreen = start(Activity_PakArmy_Start.class);
        String[] asked = shadowOf(startScreen).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        // The system's answer is logged.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Captures System.out to see the log line; the finally block restores it even if the call
        // throws.
        System.setOut(new PrintStream(log));
        try {
            // -1 is PackageManager.PERMISSION_DENIED.
            startScreen.onRequestPermissionsResult(0, asked, new int[]{-1});
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("Permission Denied: " + Manifest.permission.WRITE_EXTERNAL_STORAGE));

        shadowOf(startScreen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both permissions granted, no request is made.
        assertNull(shadowOf(start(Activity_PakArmy_Start.class)).getLastRequestedPermission());
    }

    @Test
    public void backShowsTheExitDialog() {
        Activity_PakArmy_Start startScreen = start(Activity_PakArmy_Start.class);
        // Back opens the exit dialog instead of finishing.
        startScreen.onBackPressed();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button only closes the dialog.
        startScreen.dialogView.findViewById(R.id.btn_positive).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(startScreen.isFinishing());

        startScreen.onBackPressed();
        startScreen.dialogView.findViewById(R.id.btn_rate).performClick();
        // Rate opens this package's store page with ACTION_VIEW.
        Intent rate = shadowOf(startScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.quaretec.pakarmy.uniform_changer", rate.getDataString());
        // The negative button finishes the start screen.
        startScreen.dialogView.findViewById(R.id.btn_negative).performClick();
        assertTrue(startScreen.isFinishing());
    }

    @Test
    public void genderPicksCropsAndOpensTheEditor() throws Exception {
        Activity_PakArmy_Select_Gender gender = start(Activity_PakArmy_Select_Gender.class);
        assertEquals(View.VISIBLE, gender.findViewById(R.id.adView).getVisibility());
        // Female sets selectedGender to 1, and male sets it to 0.
        gender.btFemale(null);
        assertEquals(1, Activity_PakArmy_Select_Gender.selectedGender);
        pickAndCrop(gender, photo(gender, "photo.png"));
        assertEquals(Activity_PakArmy_SetImage.class.getName(), shadowOf(gender).getNextStartedActivity().getComponent().getClassName());
        // The cropped photo is kept in a static field for the editor.
        assertNotNull(Activity_PakArmy_Select_Gender.selectedBitmap);

        Activity_PakArmy_SetImage editor = start(Activity_PakArmy_SetImage.class);
        // The editor shows that same bitmap object.
        assertSame(Activity_PakArmy_Select_Gender.selectedBitmap, ((android.graphics.drawable.BitmapDrawable) editor.pickImageView.getDrawable()).getBitmap());
    }

    @Test
    public void genderStaysWhenThePickedImageCannotBeRead() {
        Activity_PakArmy_Select_Gender gender = start(Activity_PakArmy_Select_Gender.class);
        gender.btMale(null);
        assertEquals(0, Activity_PakArmy_Select_Gender.selectedGender);
        // The file does not exist, so the crop screen cannot produce a picture.
        pickAndCrop(gender, Uri.fromFile(new File(gender.getCacheDir(), "missing.png")));
        // The crop screen is the last one started: the editor is not opened.
        assertEquals(UCropActivity.class.getName(), shadowOf(gender).getNextStartedActivity().getComponent().getClassName());
    }
}
