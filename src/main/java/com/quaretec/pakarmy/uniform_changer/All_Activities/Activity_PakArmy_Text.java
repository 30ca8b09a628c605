/*
 * Builds a text sticker. The user types into an auto-fitting edit field and styles it with a font,
 * text opacity and color, a shadow color and radius, and a tiled image or flat color behind it;
 * the confirm button turns the styled layout into a bitmap sticker. onCreate binds the views,
 * lists and seek bars, then posts a task that restores earlier settings from the intent extras and
 * opens the keyboard tab. Tab clicks and a global layout listener share keyboardRequested and
 * selectedView to swap between keyboard and bottom panel. The finished sticker is handed over
 * through static fields of Activity_PakArmy_SetImage.
 */
package com.quaretec.pakarmy.uniform_changer.All_Activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.listeners.ShadowColorSelectListener;
import app.text.listeners.BgColorSelectListener;
import app.text.listeners.BgImageSelectListener;
import app.text.listeners.FontItemClickListener;
import app.text.listeners.StickerOperationListener;
import app.text.listeners.TextChangeWatcher;
import app.text.listeners.TextBackgroundPickerClick;
import app.text.listeners.ShadowColorPickerClick;
import app.text.listeners.TextColorPickerClick;
import app.text.listeners.TextSizeSeekListener;
import app.text.listeners.TextColorSelectListener;
import app.text.adapters.ColorAdapter;
import app.text.adapters.BackgroundImageAdapter;
import app.text.adapters.RecyclerTouchListener;
import app.text.widgets.FontAdapter;
import app.text.widgets.StickerData;
import app.text.widgets.StickerView;

import com.quaretec.pakarmy.uniform_changer.All_Classes.AutoFitEditText;
import com.quaretec.pakarmy.uniform_changer.R;

public class Activity_PakArmy_Text extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * bgAlpha is the background seek bar value on a 0 to 255 scale; bgColor 0 means no background
     * color was passed in the extras.
     */
    public int bgAlpha = 255, bgColor = 0;
    /**
     * Resource name of the chosen background tile such as "btxt3"; "0" marks no tile, and the
     * digits after "btxt" double as the image list position.
     */
    public String bgDrawable = "0";
    public AutoFitEditText autoFitEditText;
    public ImageView backgroundImageView;
    public BackgroundImageAdapter bgImageAdapter;
    public ColorAdapter colorAdapter, shadowAdapter, bgColorAdapter;
    public Bundle extras;
    public InputMethodManager inputMethodManager;
    /**
     * True while the keyboard tab was asked for and the keyboard has not yet been seen open; the
     * layout listener only restores selectedView's panel when this is false.
     */
    public boolean keyboardRequested = true;
    public RelativeLayout belowPanel, imageLayout, fontPanel, colorPanel, shadowPanel, bgPanel;
    public ImageButton backButton, okButton;
    public RelativeLayout keyboardLayout, fontLayout, colorLayout, shadowLayout, bgLayout;
    public ImageView decreaseButton, increaseButton;
    public SeekBar sizeSeekBar, alphaSeekBar, shadowSeekBar, bgAlphaSeekBar;
    public TextView hintText;
    public String fontName = "";
    public GridView fontGrid;
    public FontAdapter fontAdapter;
    public String textColorHex = "";
    public String shadowColorHex = "";
    public ImageView keyboardIcon;
    /**
     * Tab whose panel reappears when the keyboard closes; starts as the font tab and each of the
     * four panel tabs stores itself here when clicked.
     */
    public View selectedView;

    public Typeface typeface;
    /**
     * Listed in order btxt0 to btxt24, so index N holds btxtN, which lets a stored name like
     * "btxt7" map back to list position 7.
     */
    public int[] backgroundDrawables = {R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2,
            R.drawable.btxt3, R.drawable.btxt4, R.drawable.btxt5, R.drawable.btxt6, R.drawable.btxt7,
            R.drawable.btxt8, R.drawable.btxt9, R.drawable.btxt10,
            R.drawable.btxt11, R.drawable.btxt12, R.drawable.btxt13,
            R.drawable.btxt14, R.drawable.btxt15, R.drawable.btxt16,
            R.drawable.btxt17, R.drawable.btxt18, R.drawable.btxt19,
            R.drawable.btxt20, R.drawable.btxt21, R.drawable.btxt22,
            R.drawable.btxt23, R.drawable.btxt24};
    /**
     * Lower-case "#rrggbb" strings shared by the text, shadow and background color lists; restored
     * colors are formatted and lower-cased the same way so they can be matched back to a position.
     */
    public String[] colorPalette = {"#000000", "#383838", "#717070", "#bcbbbb", "#f8f6f6", "#ffa800", "#ffcc00", "#ffe824", "#fcee74",
            "#b50000", "#ed0000", "#fd3e3e", "#ffabab", "#125301", "#2e8e15", "#59db36", "#b8ffa5", "#0244ec", "#0281ec", "#00b4ff", "#00deff"};
    /**
     * Starting values used when no extras are given; shadowProgress is the shadow blur radius in
     * seek bar units.
     */
    public int textAlpha = 100, shadowColor = Color.parseColor("#7641b6"),
            shadowProgress = 5, textAlphaValue = 100,
            textColor = Color.parseColor("#4149b6");
    public String text = "";

    @Override
    public void onClick(View v) {
        // One handler serves every button and tab registered in onCreate, dispatching on the view
        // id.
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();

        } else if (id == R.id.btn_ok) {
            // Blank or whitespace-only input shows a warning toast and keeps the screen open.
            if (autoFitEditText.getText().toString().trim().length() > 0) {
                autoFitEditText.setEnabled(false);
                // Renders the whole image layout, text plus background view, into a bitmap through
                // its drawing cache, which is switched off again right after.
                imageLayout.setDrawingCacheEnabled(true);
                Bitmap text = Bitmap.createBitmap(imageLayout.getDrawingCache());
                imageLayout.setDrawingCacheEnabled(false);
                // Pixel size is converted to dp so the 320 limit means the same on every screen
                // density.
                float density =
                        getResources().getDisplayMetrics().density;
                float width = text.getWidth() / density;
                float height = text.getHeight() / density;
                // limit the sticker to 320dp on its longer side
                if (width > 320 || height > 320) {
                    // The longer side becomes exactly 320dp and the other keeps the aspect ratio;
                    // e.g. 960x480 px at density 2 is 480x240 dp, so scaled is 640 and the result
                    // is 640x320 px.
                    int scaled = (int) (320 * density);
                    if (width > height) {
                        text = Bitmap.createScaledBitmap(text, scaled,
                                (int) (scaled * (height / width)), true);
                    } else {
                        text = Bitmap.createScaledBitmap(text,
                                (int) (scaled * (width / height)), scaled, true);

                    }

                }
                final StickerView stickerView = new StickerView(
                        Activity_PakArmy_Text.this);
                StickerData stickerData = new StickerData(text, false, "", null);
                stickerView.setBitmap(text);
                stickerView.setTag(stickerData);
                // The operation listener ties gestures on the new sticker back to this activity
                // and that sticker view.
                stickerView.setOperationListener(new StickerOperationListener(Activity_PakArmy_Text.this, stickerView));
                // Adds the sticker to the editing screen through its static layout and list, so
                // those must already be set up when confirm is pressed.
                Activity_PakArmy_SetImage.mainLayout.addView(stickerView,
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT));
                Activity_PakArmy_SetImage.stickerViews.add(stickerView);
                // Only one sticker is in edit mode at a time: the previous current one is switched
                // off before the new one takes its place.
                if (Activity_PakArmy_SetImage.currentStickerView != null) {
                    Activity_PakArmy_SetImage.currentStickerView.setInEdit(false);
                }

                Activity_PakArmy_SetImage.currentStickerView = stickerView;
                stickerView.setInEdit(true);

                finish();
            } else {
                Toast.makeText(Activity_PakArmy_Text.this, getResources().getString(R.string.textlib_warn_text),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.laykeyboard || id == R.id.ic_kb) {
            // Marks the keyboard as asked for so the layout listener does not reopen a panel
            // before the keyboard has actually appeared.
            keyboardRequested = true;
            highlightTab(v.getId());
            inputMethodManager.showSoftInput(autoFitEditText, 0);
        } else if (id == R.id.lay_txtfont) {
            // Each panel tab shows its own panel, hides the other three, shows the bottom
            // container, remembers itself in selectedView and closes the keyboard; the four
            // branches differ only in which panel is visible.
            highlightTab(v.getId());
            selectedView = v;
            fontPanel.setVisibility(View.VISIBLE);
            colorPanel.setVisibility(View.GONE);
            shadowPanel.setVisibility(View.GONE);
            bgPanel.setVisibility(View.GONE);
            belowPanel.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(
                    v.getApplicationWindowToken(), 0);
        } else if (id == R.id.lay_txtcolor) {
            highlightTab(v.getId());
            selectedView = v;
            fontPanel.setVisibility(View.GONE);
            colorPanel.setVisibility(View.VISIBLE);
            shadowPanel.setVisibility(View.GONE);
            bgPanel.setVisibility(View.GONE);
            belowPanel.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(
                    v.getApplicationWindowToken(), 0);
        } else if (id == R.id.lay_txtshadow) {
            highlightTab(v.getId());
            selectedView = v;
            fontPanel.setVisibility(View.GONE);
            colorPanel.setVisibility(View.GONE);
            shadowPanel.setVisibility(View.VISIBLE);
            bgPanel.setVisibility(View.GONE);
            belowPanel.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(
                    v.getApplicationWindowToken(), 0);
        } else if (id == R.id.lay_txtbg) {
            highlightTab(v.getId());
            selectedView = v;
            fontPanel.setVisibility(View.GONE);
            colorPanel.setVisibility(View.GONE);
            shadowPanel.setVisibility(View.GONE);
            bgPanel.setVisibility(View.VISIBLE);
            belowPanel.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(
                    v.getApplicationWindowToken(), 0);
        } else if (id == R.id.txt_bg_none) {
            // Hides the background view; the seek bar reset also fires onProgressChanged, which
            // sets the same zero alpha. Position 500 lies beyond the 25 images and 21 colors.
            backgroundImageView.setAlpha(0.0f);
            bgAlphaSeekBar.setProgress(0);
            bgImageAdapter.setSelectedPosition(500);
            bgColorAdapter.setSelectedPosition(500);
        } else if (id == R.id.increase_btn) {
            // Shadow radius steps by 2; the seek bar keeps progress within its own range, and the
            // change reaches onProgressChanged, which redraws the shadow.
            shadowSeekBar.setProgress(shadowSeekBar.getProgress() + 2);
        } else if (id == R.id.decrease_btn) {
            shadowSeekBar.setProgress(shadowSeekBar.getProgress() - 2);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        imageLayout = (RelativeLayout) findViewById(R.id.lay_image_Get);
        // This asset font is applied only to the header text further down.
        typeface = Typeface.createFromAsset(getAssets(),
                "Aspergit.otf");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        fontGrid = (GridView) findViewById(R.id.font_gridview);
        autoFitEditText = (AutoFitEditText) findViewById(R.id.auto_fit_edit_text);
        backgroundImageView = (ImageView) findViewById(R.id.lay_back_txt);

        decreaseButton = (ImageView) findViewById(R.id.decrease_btn);
        increaseButton = (ImageView) findViewById(R.id.increase_btn);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        okButton = (ImageButton) findViewById(R.id.btn_ok);
        hintText = (TextView) findViewById(R.id.hint_txt);
        belowPanel = (RelativeLayout) findViewById(R.id.lay_below);
        keyboardLayout = (RelativeLayout) findViewById(R.id.laykeyboard);
        fontLayout = (RelativeLayout) findViewById(R.id.lay_txtfont);
        colorLayout = (RelativeLayout) findViewById(R.id.lay_txtcolor);
        shadowLayout = (RelativeLayout) findViewById(R.id.lay_txtshadow);
        bgLayout = (RelativeLayout) findViewById(R.id.lay_txtbg);
        fontPanel = (RelativeLayout) findViewById(R.id.font_grid_rel);
        colorPanel = (RelativeLayout) findViewById(R.id.color_rel);
        shadowPanel = (RelativeLayout) findViewById(R.id.shadow_rel);
        bgPanel = (RelativeLayout) findViewById(R.id.bg_rel);
        keyboardIcon = (ImageView) findViewById(R.id.ic_kb);
        // The font tab is the panel reopened when the keyboard closes before any tab was chosen.
        selectedView = fontLayout;

        keyboardIcon.setOnClickListener(this);

        alphaSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        sizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);

        shadowSeekBar = (SeekBar) findViewById(R.id.seekBar2);
        bgAlphaSeekBar = (SeekBar) findViewById(R.id.seekBar3);

        // Set before the seek bar listeners are attached, so this starting value does not trigger
        // onProgressChanged.
        alphaSeekBar.setProgress(textAlpha);
        autoFitEditText.addTextChangedListener(new TextChangeWatcher(
                Activity_PakArmy_Text.this));
        findViewById(R.id.txt_bg_none).setOnClickListener(this);
        findViewById(R.id.color_picker3).setOnClickListener(
                new TextBackgroundPickerClick(Activity_PakArmy_Text.this));
        findViewById(R.id.color_picker2).setOnClickListener(
                new ShadowColorPickerClick(Activity_PakArmy_Text.this));
        (findViewById(R.id.color_picker1)).setOnClickListener(
                new TextColorPickerClick(Activity_PakArmy_Text.this));
        // Each of the four horizontal lists gets its own adapter and a touch listener that routes
        // taps to a select listener holding this activity; the three color lists share
        // colorPalette but keep separate selections.
        bgImageAdapter = new BackgroundImageAdapter(
                Activity_PakArmy_Text.this, backgroundDrawables);
        RecyclerView r1 = (RecyclerView) findViewById(R.id.backgdImage_recylr);
        r1.setLayoutManager(new LinearLayoutManager(
                Activity_PakArmy_Text.this, LinearLayoutManager.HORIZONTAL,
                false));
        r1.setHasFixedSize(true);
        r1.setAdapter(bgImageAdapter);
        r1.addOnItemTouchListener(new RecyclerTouchListener(
                Activity_PakArmy_Text.this, new BgImageSelectListener(
                Activity_PakArmy_Text.this)));
        colorAdapter = new ColorAdapter(Activity_PakArmy_Text.this,
                colorPalette);
        RecyclerView r2 = (RecyclerView) findViewById(R.id.color_recylr);
        r2.setLayoutManager(new LinearLayoutManager(
                Activity_PakArmy_Text.this, LinearLayoutManager.HORIZONTAL,
                false));
        r2.setHasFixedSize(true);
        r2.setAdapter(colorAdapter);
        r2.addOnItemTouchListener(new RecyclerTouchListener(
                Activity_PakArmy_Text.this, new TextColorSelectListener(
                Activity_PakArmy_Text.this)));
        shadowAdapter = new ColorAdapter(Activity_PakArmy_Text.this, colorPalette);
        RecyclerView r4 = (RecyclerView) findViewById(R.id.shadow_recylr);
        r4.setLayoutManager(new LinearLayoutManager(
                Activity_PakArmy_Text.this, LinearLayoutManager.HORIZONTAL,
                false));
        r4.setHasFixedSize(true);
        r4.setAdapter(shadowAdapter);
        r4.addOnItemTouchListener(new RecyclerTouchListener(
                Activity_PakArmy_Text.this, new ShadowColorSelectListener(
                Activity_PakArmy_Text.this)));
        bgColorAdapter = new ColorAdapter(Activity_PakArmy_Text.this,
                colorPalette);
        RecyclerView r3 = (RecyclerView) findViewById(R.id.backgdColor_recylr);
        r3.setLayoutManager(new LinearLayoutManager(Activity_PakArmy_Text.this,
                LinearLayoutManager.HORIZONTAL, false));
        r3.setHasFixedSize(true);
        r3.setAdapter(bgColorAdapter);
        r3.addOnItemTouchListener(new RecyclerTouchListener(
                Activity_PakArmy_Text.this, new BgColorSelectListener(
                Activity_PakArmy_Text.this)));
        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        keyboardLayout.setOnClickListener(this);
        fontLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        shadowLayout.setOnClickListener(this);
        bgLayout.setOnClickListener(this);
        alphaSeekBar.setOnSeekBarChangeListener(this);
        shadowSeekBar.setOnSeekBarChangeListener(this);
        bgAlphaSeekBar.setOnSeekBarChangeListener(this);
        // Runs after the listener is attached, so onProgressChanged applies a radius-5 shadow in
        // the default color while no shadow color has been chosen yet.
        shadowSeekBar.setProgress(5);
        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mgr.showSoftInput(autoFitEditText, 0);
        // Set before its listener is attached, so the size listener is not called for this
        // starting value.
        sizeSeekBar.setProgress(100);
        sizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(
                Activity_PakArmy_Text.this));
        // Entries of fonts_array are used as asset paths; restoring finds the saved font by its
        // position in this same array.
        fontAdapter = new FontAdapter(Activity_PakArmy_Text.this, getResources()
                .getStringArray(R.array.fonts_array));
        fontGrid = (GridView) findViewById(R.id.font_gridview);
        fontGrid.setAdapter(fontAdapter);
        fontGrid.setOnItemClickListener(new FontItemClickListener(
                Activity_PakArmy_Text.this));

        // restore the state of a text that is being edited again
        backgroundImageView.post(new Runnable() {
            // Posted so it runs after the first layout pass, when the edit field has a real width
            // and height for sizing the tiled background.
            @Override
            public void run() {
                // Without extras nothing is restored and only the keyboard tab is opened.
                extras = getIntent().getExtras();
                if (extras != null) {
                    text = extras.getString("text", "");
                    fontName = extras.getString("fontName", "");
                    textColor = extras.getInt("tColor",
                            Color.parseColor("#4149b6"));
                    textAlphaValue = extras.getInt("tAlpha", 100);
                    shadowColor = extras.getInt("shadowColor",
                            Color.parseColor("#7641b6"));
                    shadowProgress = extras.getInt("shadowProg", 5);
                    bgDrawable = extras.getString("bgDrawable", "0");
                    bgColor = extras.getInt("bgColor", 0);
                    bgAlpha = extras.getInt("bgAlpha", 255);
                    autoFitEditText.setText(text);
                    // Setting these seek bars fires onProgressChanged, which applies the text
                    // alpha and shadow radius to the field.
                    alphaSeekBar.setProgress(textAlphaValue);
                    shadowSeekBar.setProgress(shadowProgress);
                    // The shadow color is applied after the shadow seek bar, so its radius comes
                    // from the restored progress and shadowColorHex is set for later radius
                    // changes.
                    applyColor(textColor, 1);
                    applyColor(shadowColor, 2);
                    // Drops alpha and formats as upper-case six-digit hex, e.g. 0xFF4149B6 becomes
                    // "#4149B6", lowered to "#4149b6" for the palette comparison; no match leaves
                    // the list selection unchanged.
                    String hex = String.format("#%06X",
                            (0xFFFFFF & textColor));
                    for (int i = 0; i < colorPalette.length; i++) {
                        if (colorPalette[i].equals(hex.toLowerCase())) {
                            colorAdapter.setSelectedPosition(i);
                        }
                    }
                    // The tile is drawn at the edit field's current size, and the name's digits
                    // pick the list item, e.g. "btxt12" selects position 12.
                    if (!bgDrawable.equals("0")) {
                        backgroundImageView
                                .setImageBitmap(createTiledBitmap(
                                        Activity_PakArmy_Text.this,
                                        getResources().getIdentifier(
                                                bgDrawable, "drawable",
                                                getPackageName()),
                                        autoFitEditText.getWidth(),
                                        autoFitEditText.getHeight()));

                        backgroundImageView.setVisibility(View.VISIBLE);
                        backgroundImageView.postInvalidate();
                        backgroundImageView.requestLayout();
                        bgImageAdapter.setSelectedPosition(Integer
                                .parseInt(bgDrawable.replace("btxt", "")));
                    }
                    // Zero counts as no background color, so a fully transparent black is never
                    // restored as a color.
                    if (bgColor != 0) {
                        backgroundImageView.setBackgroundColor(bgColor);
                        backgroundImageView.setVisibility(View.VISIBLE);
                        String bgHex = String.format("#%06X",
                                (0xFFFFFF & bgColor));
                        for (int i = 0; i < colorPalette.length; i++) {
                            if (colorPalette[i].equals(bgHex.toLowerCase())) {
                                bgColorAdapter.setSelectedPosition(i);
                            }
                        }
                    }
                    // Through onProgressChanged this sets the background view alpha to
                    // bgAlpha/255, e.g. 255 gives full opacity.
                    bgAlphaSeekBar.setProgress(bgAlpha);
                    // An empty or unknown font name makes createFromAsset throw, which skips both
                    // the typeface and the font list selection.
                    try {
                        autoFitEditText.setTypeface(Typeface.createFromAsset(
                                getAssets(), fontName));
                        String[] fonts = getResources().getStringArray(
                                R.array.fonts_array);
                        for (int i = 0; i < fonts.length; i++) {
                            if (fonts[i].equals(fontName)) {
                                fontAdapter.selectedPosition = i;
                                fontAdapter
                                        .notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                    }
                    String shadowHex = String.format("#%06X",
                            (0xFFFFFF & shadowColor));
                    for (int i = 0; i < colorPalette.length; i++) {
                        if (colorPalette[i].equals(shadowHex.toLowerCase())) {
                            shadowAdapter.setSelectedPosition(i);
                        }
                    }
                }
                // Always ends on the keyboard tab, which highlights it and asks for the soft
                // keyboard.
                keyboardLayout.performClick();
            }
        });
        ((TextView) findViewById(R.id.headertext)).setTypeface(typeface);
        autoFitEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Compares the window's visible frame with the root view's bottom to
                        // measure how much of the window the keyboard covers.
                        View rootView = autoFitEditText.getRootView();
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        // the keyboard counts as open when it hides more than 128dp of the window
                        boolean isOpen = rootView.getBottom()
                                - r.bottom > 128 * rootView.getResources().getDisplayMetrics().density;
                        // With the keyboard up the bottom panel is hidden and keyboardRequested is
                        // cleared, so the next closed layout pass reopens selectedView's panel by
                        // clicking it; at density 2 the keyboard must cover over 256 px to count.
                        if (isOpen) {
                            belowPanel.setVisibility(View.INVISIBLE);
                            highlightTab(R.id.laykeyboard);
                            keyboardRequested = false;
                        } else {
                            // While keyboardRequested is true the keyboard has not yet been seen
                            // open, so the panel stays closed.
                            if (!keyboardRequested) {
                                highlightTab(selectedView.getId());
                                selectedView.performClick();
                            }
                        }
                    }
                });
    }

    // fills a w x h bitmap by repeating the given drawable
    public Bitmap createTiledBitmap(Context context, int resId, int w, int h) {
        // The shader repeats the decoded image from the top-left corner in both directions across
        // a w by h ARGB_8888 bitmap; w and h must be positive for createBitmap.
        Rect rect = new Rect(0, 0, w, h);

        Paint paint = new Paint();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                resId, new BitmapFactory.Options());

        BitmapShader fillBMPshader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        paint.setShader(fillBMPshader);

        Bitmap canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawRect(rect, paint);

        return canvasBitmap;
    }

    /**
     * Gives the first child of the chosen tab its highlighted drawable, the name ending in 1, and
     * resets the other four to normal; an id that matches no tab changes nothing.
     */
    public void highlightTab(int id) {
        if (id == R.id.laykeyboard) {
            keyboardLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_kb1);
            fontLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_font);
            colorLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_color);
            shadowLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_shadow);
            bgLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_bg);
        }
        if (id == R.id.lay_txtfont) {
            keyboardLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_kb);
            fontLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_font1);
            colorLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_color);
            shadowLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_shadow);
            bgLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_bg);
        }
        if (id == R.id.lay_txtcolor) {
            keyboardLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_kb);
            fontLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_font);
            colorLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_color1);
            shadowLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_shadow);
            bgLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_bg);
        }
        if (id == R.id.lay_txtshadow) {
            keyboardLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_kb);
            fontLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_font);
            colorLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_color);
            shadowLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_shadow1);
            bgLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_bg);
        }
        if (id == R.id.lay_txtbg) {
            keyboardLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_kb);
            fontLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_font);
            colorLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_color);
            shadowLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_shadow);
            bgLayout.getChildAt(0)
                    .setBackgroundResource(R.drawable.txt_bg1);
        }

    }

    // type 1 sets the text color, type 2 the shadow color
    public void applyColor(int color, int type) {
        // The color becomes hex with its alpha, e.g. 0xFF4149B6 gives "ff4149b6", parsed again as
        // "#ff4149b6". The shadow takes the current shadow seek bar value as radius with no
        // offset. Any other type does nothing.
        switch (type) {
            case 1:
                textColor = color;
                textColorHex = Integer.toHexString(color);
                autoFitEditText.setTextColor(Color.parseColor("#" + textColorHex));
                break;
            case 2:
                shadowColor = color;
                int i = shadowSeekBar.getProgress();

                shadowColorHex = Integer.toHexString(color);
                autoFitEditText.setShadowLayer(i, 0, 0,
                        Color.parseColor("#" + shadowColorHex));
                break;
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // textAlpha takes the progress of whichever seek bar moved.
        textAlpha = progress;
        int id = seekBar.getId();
        // Text opacity is progress over the seek bar maximum, e.g. 50 of 100 gives 0.5.
        if (id == R.id.seekBar1) {
            autoFitEditText.setAlpha((float) seekBar.getProgress()
                    / (float) seekBar.getMax());

        } else if (id == R.id.seekBar2) {
            // Before any shadow color is chosen shadowColorHex is empty, so a fixed default color
            // is used.
            if (shadowColorHex.equals("")) {
                autoFitEditText.setShadowLayer(progress, 0, 0,
                        Color.parseColor("#fdab52"));
            } else {
                autoFitEditText.setShadowLayer(progress, 0, 0,
                        Color.parseColor("#" + shadowColorHex));
            }

        } else if (id == R.id.seekBar3) {
            // Background opacity uses a 0 to 255 scale, e.g. progress 128 gives about 0.5.
            backgroundImageView.setAlpha((float) progress / 255);

        }
    }

    /**
     * Touch start and stop need no handling here; every value change is handled in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
