package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e_2;

/**
 * Stand-in for the ads SDK's banner view, which is not served; no ad service is reached. It is an
 * empty view: loading a request reports a loaded ad to the listener on the main thread.
 */
public class AdView extends View {
    private c_2 adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** Loads the request: the listener set by then hears f(), the loaded ad. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null)
                    adListener.f();
            }
        });
    }
}
