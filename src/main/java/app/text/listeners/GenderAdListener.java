/*
 * Ad listener for the gender screen. It reveals the given banner AdView once an ad loads. The
 * activity argument is not stored.
 */
package app.text.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.quaretec.pakarmy.uniform_changer.All_Activities.Activity_PakArmy_Select_Gender;

public class GenderAdListener extends AdListener
{
    public final AdView adView;

    public GenderAdListener(Activity_PakArmy_Select_Gender activity, AdView adView)
    {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded()
    {
        // The ad stays hidden until onAdLoaded() is called.
        adView.setVisibility(View.VISIBLE);
    }
}
