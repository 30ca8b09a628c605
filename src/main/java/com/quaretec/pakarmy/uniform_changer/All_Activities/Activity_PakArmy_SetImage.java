/*
 * Runs a photo editing screen: it shows the bitmap left in
 * Activity_PakArmy_Select_Gender.selectedBitmap, lets the user lay sticker overlays over it and
 * swap banner and effect images, and saves the composed screen as a PNG. onCreate binds the views
 * and hands this activity to a separate listener object for each tool button, touch and seek bar.
 * The views, adapters and panel flags are public fields reachable from those listeners. Sticker
 * state lives in static fields (stickerViews, currentStickerView, stickerLayout), which
 * addStickerView, the sticker delete callback and onDestroy keep consistent. A gallery pick
 * (request 2) is cropped through UCrop (request 69) before it replaces the main picture, and
 * SaveImageTask renders mainLayout to a file, then offers to open the saved creations.
 */
package com.quaretec.pakarmy.uniform_changer.All_Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.editor.core.BaseEditorActivity;
import app.text.adapters.BadgeAdapter;
import app.text.adapters.BannerAdapter;
import app.text.adapters.EffectAdapter;
import app.text.adapters.StickerAdapter;
import app.text.listeners.BadgeClickListener;
import app.text.listeners.BannersClickListener;
import app.text.listeners.CapsClickListener;
import app.text.listeners.DismissDialogListener;
import app.text.listeners.EffectsClickListener;
import app.text.listeners.FlagStickerClick;
import app.text.listeners.GalleryPickClick;
import app.text.listeners.GlassesStickerClick;
import app.text.listeners.ImageAlphaSeekListener;
import app.text.listeners.ImageTouchListener;
import app.text.listeners.OpenCreationsDialogListener;
import app.text.listeners.SaveClickListener;
import app.text.listeners.ShirtClickListener;
import app.text.listeners.StickersClickListener;
import app.text.listeners.TextClickListener;
import app.photo.editor.core.utils.FileHelper;
import app.text.util.MediaScanCallback;
import app.photo.editor.core.utils.MediaType;
import app.text.widgets.StickerData;
import app.text.widgets.StickerView;

import com.quaretec.pakarmy.uniform_changer.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Activity_PakArmy_SetImage extends BaseEditorActivity
{
    /**
     * One button per editor tool. onCreate finds each one by id and gives it its click listener;
     * resetToolButtons restores the backgrounds of the eight sticker and overlay tools.
     */
    public ImageButton stickersButton,bannersButton,effectsButton,galleryButton,
            shirtButton,glassesButton,flagsButton,capsButton,badgeButton,saveButton,textButton;

    /**
     * stickerLayout is the layer addStickerView fills with sticker views. mainLayout is what
     * SaveImageTask draws, so whatever sits inside it ends up in the saved image.
     * stickerButtonsLayout is hidden by resetToolButtons.
     */
    public static ConstraintLayout stickerLayout,mainLayout,stickerButtonsLayout;
    /**
     * Resource ids for each catalog; a position in an array is the position of that item in its
     * list.
     */
    public static int[] stickerDrawables = {R.drawable.s1, R.drawable.s2, R.drawable.s3,
            R.drawable.s4, R.drawable.s5, R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9,
            R.drawable.s10, R.drawable.s11, R.drawable.s12, R.drawable.s13,R.drawable.s14,R.drawable.s15,
            R.drawable.s16,R.drawable.s17,R.drawable.s18,R.drawable.s19,R.drawable.s20,R.drawable.s21,
            R.drawable.s22,R.drawable.s23,R.drawable.s24,R.drawable.s25,R.drawable.s26,R.drawable.s27,
            R.drawable.s28,R.drawable.s29,R.drawable.s30,R.drawable.s31, R.drawable.s32,R.drawable.s33,
            R.drawable.s34,R.drawable.s35,R.drawable.s36,R.drawable.s37,R.drawable.s38};

    public static int[] dressDrawables = {
            R.drawable.d1, R.drawable.d2, R.drawable.d3, R.drawable.d4, R.drawable.d5,
            R.drawable.d6, R.drawable.d7, R.drawable.d8, R.drawable.d9, R.drawable.d10,
            R.drawable.d11, R.drawable.d12};

    public static int[] capDrawables = {
            R.mipmap.cap1, R.mipmap.cap2, R.mipmap.cap3, R.mipmap.cap4, R.mipmap.cap5, R.mipmap.cap6,
            R.mipmap.cap7, R.mipmap.cap8, R.mipmap.cap9, R.mipmap.cap10, R.mipmap.cap11,R.mipmap.cap12,
            R.mipmap.cap13, R.mipmap.cap14, R.mipmap.cap15, R.mipmap.cap16, R.mipmap.cap17, R.mipmap.cap18,
            R.mipmap.cap19, R.mipmap.cap20, R.mipmap.cap21, R.mipmap.cap22, R.mipmap.cap23, R.mipmap.cap24,
            R.mipmap.cap25, R.mipmap.cap26, R.mipmap.cap27, R.mipmap.cap28, R.mipmap.cap29,R.mipmap.cap30,R.mipmap.cap31, R.mipmap.cap32, R.mipmap.cap33};

    public static int[] flagDrawables = {
            R.mipmap.flag1, R.mipmap.flag2, R.mipmap.flag3, R.mipmap.flag4, R.mipmap.flag5,
            R.mipmap.flag6, R.mipmap.flag7, R.mipmap.flag8, R.mipmap.flag9,R.mipmap.flag10,R.mipmap.flag_1,
            R.mipmap.flag_2, R.mipmap.flag_3, R.mipmap.flag_4, R.mipmap.flag_5, R.mipmap.flag_6,
            R.mipmap.flag_7, R.mipmap.flag_8, R.mipmap.flag_9, R.mipmap.flag_10, R.mipmap.flag_11,
            R.mipmap.flag_12, R.mipmap.flag_13, R.mipmap.flag_14, R.mipmap.flag_15, R.mipmap.flag_16,
            R.mipmap.flag_17, R.mipmap.flag_18,R.mipmap.flags_icon};

    public static int[] glassesDrawables = {
            R.mipmap.glass_1, R.mipmap.glass_2, R.mipmap.glass_3,R.mipmap.glass_4, R.mipmap.glass_5, R.mipmap.glass_6,
            R.mipmap.glass_7, R.mipmap.glass_8, R.mipmap.glass_9, R.mipmap.glass_10, R.mipmap.glass_11,
            R.mipmap.glass_icon, R.mipmap.galsses1, R.mipmap.galsses2, R.mipmap.galsses3, R.mipmap.galsses4,
            R.mipmap.galsses5, R.mipmap.galsses6, R.mipmap.galsses7, R.mipmap.galsses8, R.mipmap.galsses10};

    public static int[] badgeDrawables = {
            R.mipmap.badge1, R.mipmap.badge2, R.mipmap.badge3, R.mipmap.badge4, R.mipmap.badge5,
            R.mipmap.badge6, R.mipmap.badge7, R.mipmap.badge8, R.mipmap.badge9, R.mipmap.badge10,
            R.mipmap.badge11,R.mipmap.badge12, R.mipmap.badge13, R.mipmap.badge14, R.mipmap.badge15};

    public static int[] bannerDrawables = {R.drawable.empty,R.drawable.banner1, R.drawable.banner2, R.drawable.banner3, R.drawable.banner4,
            R.drawable.banner5,R.drawable.banner6,R.drawable.banner7,R.drawable.banner8,R.drawable.banner9,R.drawable.banner10,
            R.drawable.banner11,R.drawable.banner12,R.drawable.banner13,R.drawable.banner14,R.drawable.banner15};

    public static int[] effectDrawables = {
            R.drawable.empty,R.drawable.effect_bg1,R.drawable.effect_bg2, R.drawable.effect_bg3, R.drawable.effect_bg4,
            R.drawable.effect_bg5, R.drawable.effect_bg6, R.drawable.effect_bg7, R.drawable.effect_bg8,
            R.drawable.effect_bg9, R.drawable.effect_bg10, R.drawable.effect_bg11, R.drawable.effect_bg12,
            R.drawable.effect_bg13, R.drawable.effect_bg14, R.drawable.effect_bg15, };

    /**
     * The one sticker in edit mode. It is null until the first addStickerView call and again after
     * onDestroy.
     */
    public static StickerView currentStickerView;
    public ImageView pickImageView, bannerImageView, effectsImageView;
    /**
     * Only stickersPanelOpen has an initializer, but all three flags start false as boolean
     * fields; resetToolButtons sets all three back to false.
     */
    public boolean glassesPanelOpen, stickersPanelOpen = false,stickerPanelOpen;
    /**
     * Static, so the text screen can add to it. addStickerView, the delete callback and onDestroy
     * keep it in step with stickerLayout.
     */
    public static ArrayList<View> stickerViews = new ArrayList<>();

    public RecyclerView stickerRecyclerView;
    public BannerAdapter bannerAdapter;
    public EffectAdapter effectAdapter;
    public StickerAdapter stickerAdapter;
    public BadgeAdapter badgeAdapter;
    public SeekBar sizeSeekBar;

    /**
     * Returns true without finishing or navigating, so the up action is reported handled and the
     * screen stays open.
     */
    @Override
    public boolean onSupportNavigateUp() {
        return true;
    }

    /**
     * Wraps the bitmap in a StickerView tagged with a StickerData built from the same bitmap. It
     * adds the view to both stickerLayout and stickerViews and makes it the single sticker in edit
     * mode.
     */
    public void addStickerView(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        StickerData stickerData = new StickerData(bitmap, false, "", null);
        stickerView.setBitmap(bitmap);
        stickerView.setTag(stickerData);
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onStickerChanged(StickerView view) {}

            @Override
            public void onStickerSelected(StickerView view) {
                // Selecting a sticker turns edit mode off on the previous current sticker before
                // switching, so only one sticker shows its edit state at a time.
                Activity_PakArmy_SetImage.currentStickerView.setInEdit(false);
                Activity_PakArmy_SetImage.currentStickerView = view;
                view.setInEdit(true);
            }

            @Override
            @SuppressLint("WrongConstant")
            public void onStickerPaint(StickerView view, Paint paint, boolean flag) {

            }

            @Override
            @SuppressLint("WrongConstant")
            public void onDeleteClick() {
                // Removes the view from the list and from the layer together, so stickerViews
                // keeps matching the children added to stickerLayout.
                stickerViews.remove(stickerView);
                stickerLayout.removeView(stickerView);
            }

            @Override
            public void onStickerReleased(StickerView view) {}
        });
        // Every sticker view spans the whole sticker layer.
        stickerLayout.addView(stickerView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        stickerViews.add(stickerView);
        // The null check covers the first sticker added, when there is no previous selection to
        // turn off.
        StickerView previousView = currentStickerView;
        if (previousView != null)
            previousView.setInEdit(false);
        currentStickerView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 brings a picked image Uri in getData(), which is sent to
        // UCrop instead of being shown directly.
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Request 2 is the gallery pick. A null Uri skips cropping and leaves the picture
            // unchanged.
            Uri sourceUri = data.getData();
            if (sourceUri != null) {
                // Create a Uri for the destination image
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));
                // Start UCrop with source and destination URIs
                Intent uCropIntent = new Intent();
                // The keys are UCrop's extra names for the input and output Uris. The output is a
                // fixed file named SampleCropImage in the cache directory, so each crop overwrites
                // the one before.
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri",sourceUri);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri",destinationUri);
                uCropIntent.setClass(Activity_PakArmy_SetImage.this,UCropActivity.class);
                uCropIntent.putExtras(bundle);
                // Request code 69 sends UCrop's result to the second branch below. The two checks
                // are separate ifs, but the request codes differ, so at most one runs per result.
                startActivityForResult(uCropIntent, 69);
            }
        }
        if(resultCode==RESULT_OK && requestCode==69 && data!=null)
        {
            // Reads the cropped file's Uri back from UCrop's output extra and decodes it into the
            // main picture. On an IOException the trace is only printed and the previous picture
            // stays.
            Uri croppedUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), croppedUri);
                pickImageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity__pakarmy_set_image);
        // Hides the action bar, so the toolbar buttons in the layout are the only controls.
        getSupportActionBar().hide();
        saveButton = (ImageButton) findViewById(R.id.btn_Save);
        flagsButton = (ImageButton) findViewById(R.id.btn_Flags);
        capsButton = (ImageButton) findViewById(R.id.btn_Caps);
        glassesButton = (ImageButton) findViewById(R.id.btn_Glasses);
        badgeButton = (ImageButton) findViewById(R.id.btn_bage);
        shirtButton = (ImageButton) findViewById(R.id.btn_Shirt);
        bannersButton = (ImageButton) findViewById(R.id.btn_Banners);
        stickersButton = (ImageButton) findViewById(R.id.btn_Stickers);
        textButton = (ImageButton) findViewById(R.id.btn_Text);
        effectsButton = (ImageButton) findViewById(R.id.btn_Effects);
        galleryButton = (ImageButton) findViewById(R.id.btn_Gallery);
        mainLayout = (ConstraintLayout) findViewById(R.id.layout_Main);
        stickerLayout = (ConstraintLayout) findViewById(R.id.layout_StickerView);
        stickerButtonsLayout = (ConstraintLayout) findViewById(R.id.layout_StickerButtons);
        pickImageView = (ImageView) findViewById(R.id.img_PickImage);
        bannerImageView = (ImageView) findViewById(R.id.img_Banner);
        effectsImageView = (ImageView) findViewById(R.id.img_Effects);
        stickerRecyclerView = findViewById(R.id.sticker_RecyclerView);
        sizeSeekBar = findViewById(R.id.seekBar);
        // The alpha goes from 0 to 1 over 1000 ms after a 20 ms offset, then reverses, repeating
        // without end. The save button therefore pulses continuously.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1000);
        animation.setStartOffset(20);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        saveButton.setAnimation(animation);
        // Starts from the bitmap the gender screen left in its static field.
        pickImageView.setImageBitmap(Activity_PakArmy_Select_Gender.selectedBitmap);
        // Every listener gets this activity so it can reach the public views, adapters and flags.
        saveButton.setOnClickListener(new SaveClickListener(this));
        flagsButton.setOnClickListener(new FlagStickerClick(this));
        capsButton.setOnClickListener(new CapsClickListener(this));
        glassesButton.setOnClickListener(new GlassesStickerClick(this));
        badgeButton.setOnClickListener(new BadgeClickListener(this));
        shirtButton.setOnClickListener(new ShirtClickListener(this));
        bannersButton.setOnClickListener(new BannersClickListener(this));
        stickersButton.setOnClickListener(new StickersClickListener(this));
        textButton.setOnClickListener(new TextClickListener(this));
        effectsButton.setOnClickListener(new EffectsClickListener(this));
        galleryButton.setOnClickListener(new GalleryPickClick(this));
        // Touches anywhere on the main layout go to ImageTouchListener, and seek bar changes go to
        // ImageAlphaSeekListener.
        mainLayout.setOnTouchListener(new ImageTouchListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new ImageAlphaSeekListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Static fields stay around as long as the class does. Clearing them here keeps a later
        // instance of this screen from inheriting sticker views and a selection that belonged to
        // the destroyed layout.
        stickerViews.clear();
        currentStickerView = null;
    }

    /**
     * Turns edit mode off on the current sticker but keeps the reference, so a later selection can
     * still deselect it. It does nothing when no sticker exists.
     */
    @SuppressLint("WrongConstant")
    public void clearStickerSelection() {
        StickerView stickerView = currentStickerView;
        if (stickerView != null)
            stickerView.setInEdit(false);
    }

    /**
     * Returns the tool bar to its closed state. It clears the three panel flags, puts the default
     * background back on each of the eight tool buttons, and hides the sticker buttons, the
     * recycler list and the seek bar. The text, gallery and save buttons are left as they are.
     */
    public void resetToolButtons() {
        stickerPanelOpen = false;
        glassesPanelOpen = false;
        stickersPanelOpen = false;
        flagsButton.setBackgroundResource(R.drawable.stk_flag);
        capsButton.setBackgroundResource(R.drawable.stk_cap);
        glassesButton.setBackgroundResource(R.drawable.stk_glasses);
        badgeButton.setBackgroundResource(R.drawable.stk_badge);
        shirtButton.setBackgroundResource(R.drawable.shirt);
        bannersButton.setBackgroundResource(R.drawable.banner);
        stickersButton.setBackgroundResource(R.drawable.sticker);
        effectsButton.setBackgroundResource(R.drawable.effects);
        stickerButtonsLayout.setVisibility(View.GONE);
        stickerRecyclerView.setVisibility(View.GONE);
        sizeSeekBar.setVisibility(View.GONE);
    }

    /**
     * The save steps follow AsyncTask's order. onPreExecute shows the progress dialog on the UI
     * thread. doInBackground renders and writes the image, returning its path or null.
     * onPostExecute closes the dialog and reports the result. The constructor ignores its
     * ImageTouchListener argument.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        public Dialog progressDialog;

        public SaveImageTask(ImageTouchListener touchListener) {}

        @Override
        public String doInBackground(Void... params) {
            Bitmap bitmap;
            try {
                // The bitmap matches mainLayout's current size. ARGB_8888 uses 4 bytes per pixel,
                // so 1080x1920 needs about 8.3 MB. The RGB_565 fallback halves that but drops the
                // alpha channel.
                bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError ex){
                // Fall back to a lighter pixel format when memory is short
                bitmap = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.RGB_565);
            }
            Canvas canvas = new Canvas(bitmap);
            // Drawing the layout draws its children too, so the photo, banner, effect and sticker
            // layers are flattened into the one bitmap.
            mainLayout.draw(canvas);
            String message;
            try {
                // FileHelper picks the file in its gallery location, with the IMG_ prefix and the
                // .png suffix.
                File file = FileHelper.getInstance(Activity_PakArmy_SetImage.this).createFile(MediaType.GALLERY, "IMG_", ".png");
                // Try-with-resources closes the stream even if compress or flush throws. The
                // quality value 100 has no effect for PNG, which is lossless.
                try (FileOutputStream fOut = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                }
                return file.getAbsolutePath();
            }catch (FileNotFoundException e){
                e.printStackTrace();
                message = e.getMessage();
            }catch (IOException e){
                e.printStackTrace();
                message = e.getMessage();
            }catch (Exception e){
                Log.e("path",e.getMessage());
                e.printStackTrace();
                return null;
            }
            Log.e("path",message);
            return null;
        }

        @Override
        public void onPostExecute(String path) {
            super.onPostExecute(path);
            // progressDialog was set in onPreExecute, which runs before this method, so it is
            // available to dismiss here.
            progressDialog.dismiss();
            if (path == null) {
                Toast.makeText(Activity_PakArmy_SetImage.this, "Image could not be saved", Toast.LENGTH_LONG).show();
                return;
            }
            // Asks the media scanner to index the new file so gallery apps can see it;
            // MediaScanCallback receives the completion.
            MediaScannerConnection.scanFile(Activity_PakArmy_SetImage.this, new String[] { path }, null, new MediaScanCallback());
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_PakArmy_SetImage.this);
            // The dialog cannot be cancelled, so the user must answer. Yes goes to
            // OpenCreationsDialogListener and No to DismissDialogListener.
            alertDialog.setCancelable(false);
           alertDialog.setTitle("Image Saved Successfully!");

           alertDialog.setMessage("Do You Want To See Your Creations?");

            alertDialog.setPositiveButton("Yes",new OpenCreationsDialogListener(Activity_PakArmy_SetImage.this));

            alertDialog.setNegativeButton("No",new DismissDialogListener(Activity_PakArmy_SetImage.this));

            alertDialog.create().show();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A translucent, title-less theme with the custom progress layout covers the screen
            // while the save runs.
            Dialog dialog = new Dialog(Activity_PakArmy_SetImage.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_progress_dialog);
            this.progressDialog = dialog;
            dialog.show();
        }
    }
}
