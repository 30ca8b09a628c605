/*
 * Full-screen viewer that pages through the gallery images, with share, wallpaper and delete
 * buttons. onCreate lists the gallery folder, sorts it with FileModifiedComparator and opens the
 * pager at the index passed as "image_position". That index points to the tapped image only if
 * this sort matches the grid's order. Each page is an ImageFragment that decodes its file from a
 * path argument. The three buttons share actionListener: share and wallpaper act on imagePath,
 * while delete first resets imagePath from the current page and then hands it to
 * DeleteImageDialogListener.
 */
package com.quaretec.pakarmy.uniform_changer.All_Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.text.listeners.CancelDialogListener;
import app.text.listeners.CloseDialogListener;
import app.text.listeners.DeleteImageDialogListener;
import app.text.listeners.FileModifiedComparator;
import app.text.listeners.ImagePageChangeListener;
import app.text.listeners.SetWallpaperDialogListener;
import app.text.listeners.ShowSaveImageAdListener;
import app.photo.editor.core.utils.MediaType;
import app.photo.editor.core.utils.FileHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quaretec.pakarmy.uniform_changer.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Activity_PakArmy_ShowSaveImage extends AppCompatActivity {
    /**
     * The sorted gallery files; the pages and delete both index into this list by position.
     */
    public List<File> imageFiles = new ArrayList<>();
    /**
     * Path of the image the buttons act on; it is set from the opening position and refreshed
     * before a delete.
     */
    public String imagePath;
    public PagerAdapter pagerAdapter;
    /**
     * Index of the opening image, taken from the intent extra.
     */
    public int position;
    public ViewPager viewPager;

    public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public ImagePagerAdapter(FragmentManager supportFragmentManager) {

            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return Activity_PakArmy_ShowSaveImage.this.imageFiles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page carries only its path, so the state adapter can rebuild a fragment from
            // its arguments.
            return ImageFragment.newInstance(imageFiles.get(position).getAbsolutePath());
        }

        /**
         * Every page is made again when the data changes, so a deleted image's page goes.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * A page: the image at the path in its arguments.
     */
    public static class ImageFragment extends Fragment {
        public static ImageFragment newInstance(String path) {
            ImageFragment fragment = new ImageFragment();
            Bundle arguments = new Bundle();
            arguments.putString("path", path);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getContext());
            // Decodes the full file each time the view is created; if decoding returns null, the
            // ImageView stays empty.
            imageView.setImageBitmap(BitmapFactory.decodeFile(getArguments().getString("path")));
            return imageView;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pakarmy_show_save_image);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        AdView adView = (AdView) findViewById(R.id.adView);
        if (adView != null) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adView.loadAd(adRequest.build());
            adView.setAdListener(new ShowSaveImageAdListener(this, adView));
        }
        findViewById(R.id.iv_share).setOnClickListener(this.actionListener);
        findViewById(R.id.iv_set_wall_paper).setOnClickListener(this.actionListener);
        findViewById(R.id.iv_delete).setOnClickListener(this.actionListener);
        // A missing extra falls back to the first image.
        this.position = getIntent().getIntExtra("image_position", 0);
        File galleryDir = new File(FileHelper.getInstance(this).getPath(MediaType.GALLERY));
        ArrayList<File> files = new ArrayList<>();
        for (File file : galleryDir.listFiles()) {
            files.add(file);
        }
        Collections.sort(files, new FileModifiedComparator(this));
        this.imageFiles = files;
        // Must come after the sort so the path matches the first page shown.
        this.imagePath = this.imageFiles.get(position).getAbsolutePath();
        this.viewPager = (ViewPager) findViewById(R.id.vPager);
        this.pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        // Opens on the tapped image once the adapter is set.
        this.viewPager.setCurrentItem(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Delete is handled in the else branch; other ids go through the switch, and any id
            // not listed there does nothing.
            if (id != R.id.iv_delete) {
                switch (id) {
                    case R.id.iv_set_wall_paper:
                        DialogInterface.OnClickListener onYesListener = new SetWallpaperDialogListener(Activity_PakArmy_ShowSaveImage.this, imagePath);
                        AlertDialog.Builder builder = new AlertDialog.Builder(Activity_PakArmy_ShowSaveImage.this);
                        builder.setMessage("Are you sure you want set this photo as wall paper?");
                        builder.setPositiveButton("Yes", onYesListener);
                        builder.setNegativeButton("No", new CloseDialogListener(Activity_PakArmy_ShowSaveImage.this));
                        builder.create().show();
                        return;
                    case R.id.iv_share:
                        // Replaces the VM policy with one that has no checks before the image is
                        // sent.
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/jpeg");
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        // insertImage adds a new MediaStore entry on each share and returns its
                        // content URI string, which is parsed and attached as the stream.
                        intent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(Activity_PakArmy_ShowSaveImage.this.getContentResolver(), bitmap, "", null)));
                        startActivity(Intent.createChooser(intent, "Select"));
                        return;
                }
            } else {
                // Reads the page on screen now, since the user may have swiped away from the
                // opening position.
                imagePath = imageFiles.get(viewPager.getCurrentItem()).getAbsolutePath();
                DialogInterface.OnClickListener onYesListener = new DeleteImageDialogListener(Activity_PakArmy_ShowSaveImage.this, imagePath);
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_PakArmy_ShowSaveImage.this);
                builder.setMessage("Are you sure you want to delete this photo?");
                builder.setPositiveButton("Yes", onYesListener);
                builder.setNegativeButton("No", new CancelDialogListener(Activity_PakArmy_ShowSaveImage.this));
                builder.create().show();
            }
        }
    };
}
