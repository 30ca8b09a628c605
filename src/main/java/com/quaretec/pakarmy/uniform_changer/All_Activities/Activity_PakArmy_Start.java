/*
 * Home screen with buttons to start a new picture or open saved creations. On create it loads a
 * banner ad and asks for whichever external storage permissions are missing, under request code 0;
 * the result is only logged. Back shows a custom exit dialog instead of leaving, and its buttons
 * go to listeners that dismiss the dialog, exit or rate the app. The navigation methods call
 * onNavigate from the base activity after starting the next screen, and isMainScreen returns true
 * to the base.
 */
package com.quaretec.pakarmy.uniform_changer.All_Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.text.listeners.DismissStartDialogListener;
import app.text.listeners.ExitAppClickListener;
import app.photo.editor.core.listeners.RateAppClickListener;
import app.photo.editor.core.listeners.StartAdListener;
import app.photo.editor.core.BaseEditorActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quaretec.pakarmy.uniform_changer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_PakArmy_Start extends BaseEditorActivity {


    public View dialogView;

    @Override
    public void onBackPressed() {
        // A fresh layout is inflated on each back press, so each dialog gets its own views and
        // listeners.
        dialogView = getLayoutInflater().inflate(R.layout.layout_custom_alert_dialog, null);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Detaches the view from any parent, since a view that already has a parent cannot be set
        // into the dialog.
        if (dialogView.getParent() != null) {
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        }

        alertDialog.setView(dialogView);

        Button btn_positive = dialogView.findViewById(R.id.btn_positive);

        final AlertDialog exitDialog = alertDialog.create();
        if (exitDialog.getWindow() != null) {
            // A transparent window background lets only the custom layout's own shape show.
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        // The positive button gets the dialog so its listener can dismiss it.
        btn_positive.setOnClickListener(new DismissStartDialogListener(Activity_PakArmy_Start.this, exitDialog));

        dialogView.findViewById(R.id.btn_negative).setOnClickListener(new ExitAppClickListener(Activity_PakArmy_Start.this));
        dialogView.findViewById(R.id.btn_rate).setOnClickListener(new RateAppClickListener(Activity_PakArmy_Start.this));

        // Taps outside do not close the dialog; back still can, since the dialog stays cancelable.
        exitDialog.setCanceledOnTouchOutside(false);


        exitDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pakarmy_start);
        getSupportActionBar().hide();
        AdView adView = (AdView) findViewById(R.id.adView);
        if (adView != null) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adView.loadAd(adRequest.build());
            adView.setAdListener(new StartAdListener(this, adView));
        }
        // Asks only for the storage permissions that are missing.
        if (Build.VERSION.SDK_INT >= 23) {
            // Each check gives PERMISSION_GRANTED or PERMISSION_DENIED; if only read is missing,
            // the array built below has one entry.
            int writePermission = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            int readPermission = checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
            List<String> arrayList = new ArrayList<>();
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if (!arrayList.isEmpty()) {
                String[] permissions = arrayList.toArray(new String[0]);
                // Rejects null or empty entries before requesting.
                for (int i = 0; i < permissions.length; i++) {
                    if (TextUtils.isEmpty(permissions[i])) {
                        throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
                    }
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    // Request code 0 is the one onRequestPermissionsResult handles.
                    requestPermissions(permissions, 0);
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 0);
                }
            }
        }
    }

    public void btStart(View view) {
        startActivity(new Intent(this, Activity_PakArmy_Select_Gender.class));
        // Starts the gender screen, then leaves the rest to onNavigate in the base activity.
        onNavigate();
    }

    public void btMyCreation(View view) {
        startActivity(new Intent(this, Activity_PakArmy_Creations.class));
        // Opens the saved creations grid, then calls onNavigate in the base activity.
        onNavigate();
    }

    @Override
    public boolean isMainScreen() {
        // Tells the base activity this is the main screen.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 only logs each result, and a denial is not acted on; other codes go to
        // the base handler.
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    System.out.println("Permissions --> Permission Granted: " + permissions[i]);
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    System.out.println("Permissions --> Permission Denied: " + permissions[i]);
                }
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
