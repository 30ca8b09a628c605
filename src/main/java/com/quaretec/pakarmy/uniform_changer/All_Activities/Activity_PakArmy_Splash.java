/*
 * Splash screen that cycles four logo frames once a second and opens the start screen after three
 * seconds. Two handlers keep these jobs apart. animationHandler carries the repeating logo
 * runnable, which onStop cancels and onRestart posts again. launchHandler carries the single
 * launch, which back cancels before closing the task. The logo is sized as a fraction of the
 * screen.
 */
package com.quaretec.pakarmy.uniform_changer.All_Activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quaretec.pakarmy.uniform_changer.R;

public class Activity_PakArmy_Splash extends AppCompatActivity {
    public ImageView logoView;
    public int[] logoImages = {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4};
    public final Handler animationHandler = new Handler(), launchHandler = new Handler();
    public Runnable logoRunnable;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancels the pending launch so the start screen does not open after the user backs out.
        launchHandler.removeCallbacksAndMessages(null);
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pakarmy_splash);
        getSupportActionBar().hide();

        logoView = (ImageView) findViewById(R.id.txtlogo);
        // Scales to 220/1080 of the width and 30/1920 of the height; for example, 720x1280 gives
        // 146x20 px after integer division.
        int logoWidth = (getResources().getDisplayMetrics().widthPixels * 220) / 1080;
        int logoHeight = (getResources().getDisplayMetrics().heightPixels * 30) / 1920;
        logoView.setLayoutParams(new RelativeLayout.LayoutParams(logoWidth, logoHeight));

        logoRunnable = new Runnable() {
            // Lives inside the runnable, so after a restart the loop resumes from the last frame.
            int frameIndex = 0;

            @Override
            public void run() {

                logoView.setImageResource(logoImages[frameIndex]);

                frameIndex++;

                // Wraps after the last index, 3, giving 0, 1, 2, 3, 0 and so on.
                if (frameIndex > (logoImages.length - 1))
                    frameIndex = 0;

                // Reposts itself every second so the frames keep looping while the splash shows.
                animationHandler.postDelayed(this, 1000);
            }
        };
        animationHandler.postDelayed(logoRunnable, 1 * 1000);

        launchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Activity_PakArmy_Splash.this, Activity_PakArmy_Start.class));
            }
        }, 3000);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Starts the loop again after onStop removed the runnable.
        animationHandler.postDelayed(logoRunnable, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        animationHandler.removeCallbacks(logoRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100: each result is logged, and the first denied permission finishes the
        // screen.
        if (requestCode == 100) {
            for (int i = 0; i < grantResults.length; i++) {
                Log.e("Pr", permissions[i] + "  " + grantResults[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                    return;
                }
            }
        }
    }
}
