// Stand-in for the Google Mobile Ads SDK, which is not served.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds at once; the SDK loads asynchronously and can fail.
     */
    public void loadAd(AdRequest request) {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
