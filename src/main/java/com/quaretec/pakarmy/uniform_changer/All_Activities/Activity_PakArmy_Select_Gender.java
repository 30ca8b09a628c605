/*
 * Starts a new picture. The user taps male or female, picks an image from any app that offers
 * image content, and crops it in uCrop; the cropped bitmap then goes to the set-image screen. The
 * choice and the bitmap are kept in static fields, so they outlive this activity and are read
 * through the class rather than passed in the intent. Request code 2 marks the picker result and
 * 69 marks the crop result.
 */
package com.quaretec.pakarmy.uniform_changer.All_Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.text.listeners.GenderAdListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quaretec.pakarmy.uniform_changer.R;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;

public class Activity_PakArmy_Select_Gender extends AppCompatActivity {
    /**
     * 0 after btMale, 1 after btFemale.
     */
    public static int selectedGender;
    /**
     * The cropped image, decoded after request 69 and set before SetImage starts.
     */
    public static Bitmap selectedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pakarmy_stlect_gender);
        getSupportActionBar().hide();
        AdView adView = (AdView) findViewById(R.id.adView);
        if (adView != null) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adView.loadAd(adRequest.build());
            adView.setAdListener(new GenderAdListener(this, adView));
        }
    }

    public void btMale(View view) {
        selectedGender = 0;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
    }

    public void btFemale(View view) {
        selectedGender = 1;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 2) {
            Uri data = intent.getData();
            if (data != null) {
                // The crop is written to one fixed file in the cache folder, so each crop replaces
                // the last one.
                Uri fromFile = Uri.fromFile(new File(getCacheDir(), "SampleCropImage"));
                Intent cropIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.yalantis.ucrop.InputUri", data);
                bundle.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);
                cropIntent.setClass(this, UCropActivity.class);
                cropIntent.putExtras(bundle);
                startActivityForResult(cropIntent, 69);
            }
        }
        // Checked apart from the picker branch, since one call carries only one request code. If
        // decoding fails, the trace is printed and the user stays on this screen.
        if (resultCode == RESULT_OK && requestCode == 69 && intent != null) {
            try {
                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
                startActivity(new Intent(this, Activity_PakArmy_SetImage.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
