/*
 * Shows the saved gallery images in a two-column grid, newest first, and lets the user open one or
 * delete several. setupGallery lists the gallery folder through sortedFiles and gives the list to
 * the adapter. The adapter's item clicks come back to onClick, which opens the full-screen viewer
 * with request code 1. When the viewer returns, onActivityResult lists the folder again and
 * rebuilds the grid only if files disappeared, comparing against imageCount. Delete mode is shared
 * between the adapter and the action bar: entering or leaving it calls invalidateOptionsMenu, so
 * onCreateOptionsMenu swaps the delete and done items.
 */
package com.quaretec.pakarmy.uniform_changer.All_Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.listeners.CreationsAdListener;
import app.photo.editor.core.adapters.GalleryAdapter;
import app.photo.editor.core.utils.ItemOffsetDecoration;
import app.photo.editor.core.utils.MediaType;
import app.photo.editor.core.utils.FileHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quaretec.pakarmy.uniform_changer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Activity_PakArmy_Creations extends AppCompatActivity implements View.OnClickListener {

    /**
     * Panel shown when the gallery is empty; it must be assigned in onCreate before setupGallery
     * reads it.
     */
    public LinearLayout createLayout ;
    public GalleryAdapter galleryAdapter;
    public Intent showIntent;
    /**
     * Number of images at the last setupGallery, used after the viewer returns to tell whether any
     * were deleted.
     */
    public int imageCount = 0;
    public List<File> files = new ArrayList<>();


    @SuppressLint({"WrongConstant", "ResourceType"})
    public void setupGallery() {
        files = sortedFiles(new File(FileHelper.getInstance(this).getPath(MediaType.GALLERY)));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        RecyclerView rvGallery = (RecyclerView) findViewById(R.id.rvGallery);
        rvGallery.setLayoutManager(layoutManager);
        // setupGallery can run more than once on the same RecyclerView, so the spacing decoration
        // is added only on the first pass; adding it again would stack the offsets.
        if (rvGallery.getItemDecorationCount() == 0)
            rvGallery.addItemDecoration(new ItemOffsetDecoration(getResources().getDimensionPixelSize(R.dimen.item_ofset_bg)));
        galleryAdapter = new GalleryAdapter(this, files);
        galleryAdapter.onClickListener = this;
        rvGallery.setAdapter(galleryAdapter);
        // Recorded so onActivityResult can compare: for example 5 here and 4 on return means one
        // image was deleted.
        imageCount = files.size();

        // With no images, the create panel is made visible so the user can start a new picture.
        if(imageCount==0){
            createLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pakarmy_creations);

        AdView adView = (AdView) findViewById(R.id.adView);

        if (adView != null) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adView.loadAd(adRequest.build());
            adView.setAdListener(new CreationsAdListener(this, adView));
        }

        createLayout=(LinearLayout) findViewById(R.id.ll_create) ;
        createLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the start screen and finishes this one, so it is taken off the back stack.
                startActivity(new Intent(Activity_PakArmy_Creations.this,Activity_PakArmy_Start.class));
                finish();
            }
        });
        // Runs last because it needs createLayout, which is assigned above.
        setupGallery();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        // In delete mode only the done item shows, otherwise only the delete item; a null adapter
        // counts as not in delete mode.
        if (galleryAdapter != null && galleryAdapter.deleteMode) {

            MenuItem itemDelete = menu.findItem(R.id.action_delete);
            MenuItem itemDone = menu.findItem(R.id.action_done);

            itemDelete.setVisible(false);
            itemDone.setVisible(true);
        } else {

            MenuItem itemDelete = menu.findItem(R.id.action_delete);
            MenuItem itemDone = menu.findItem(R.id.action_done);

            itemDelete.setVisible(true);
            itemDone.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_delete) {
            // Enters selection mode and rebuilds the menu so done replaces delete.
            galleryAdapter.setDeleteMode(true);
            invalidateOptionsMenu();
        } else if (id == R.id.action_done) {
            // With a selection it asks before deleting; with none, done just leaves delete mode.
            if (galleryAdapter.selectedFiles.size() > 0) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                alertDialogBuilder.setMessage("Are you sure you want to delete these files?");
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Each selected file is removed from disk and from the adapter's list;
                        // then the selection is emptied, delete mode ends and the grid is redrawn.
                        for (File file : galleryAdapter.selectedFiles) {
                            file.delete();
                            galleryAdapter.files.remove(file);
                        }
                        galleryAdapter.selectedFiles.clear();
                        galleryAdapter.setDeleteMode(false);
                        galleryAdapter.notifyDataSetChanged();
                        // Rebuilds the menu to bring back the delete item.
                        invalidateOptionsMenu();
                    }
                });
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                galleryAdapter.setDeleteMode(false);
                invalidateOptionsMenu();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Taps in delete mode are ignored here. Otherwise the view's tag, which must hold an
        // Integer position, picks the image to show.
        if (!galleryAdapter.deleteMode) {
            int position = (int) v.getTag();

            showIntent = new Intent(this,  Activity_PakArmy_ShowSaveImage.class);
            showIntent.putExtra("image_position", position);
            // Request code 1 is what onActivityResult checks to refresh the grid after the viewer
            // closes.
            startActivityForResult(showIntent, 1);
        }
    }

    public final List<File> sortedFiles(File file) {
        List<File> files = new ArrayList<>();
        for (File f : file.listFiles()) {
            files.add(f);
        }

        // Newest files first
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                // Comparing the sign of the long difference keeps large time gaps from overflowing
                // an int. For example, times 2000 and 1000 give a diff of 1000, so -1 puts the
                // newer file first.
                long diff = f1.lastModified() - f2.lastModified();
                return diff > 0 ? -1 : diff == 0 ? 0 : 1;
            }
        });

        return files;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // The list is refilled in place rather than replaced, so anything holding this list
            // object sees the new contents.
            files.clear();
            files.addAll(sortedFiles(new File(FileHelper.getInstance(this).getPath(MediaType.GALLERY))));
            // Only a drop in count triggers a rebuild, e.g. imageCount 5 and now 4; an equal or
            // larger count keeps the current grid.
            if (files.size() < imageCount)
                setupGallery();
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1: a grant loads the gallery, while a refusal or an empty result shows a
        // toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupGallery();
            } else {
                Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
            }
            return;
        }
    }
}
