/*
 * Gives activities ad hooks in which only playVideoAd does anything: it calls callback.onDone at
 * once and ignores its other arguments, so callers proceed as if the video had finished.
 */
package com.tordevik.maketable.ad;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

public abstract class BaseVideoActivity extends FragmentActivity {

    private static final String TAG = "---BaseVideoActivity";

    //让父类只有方法，不用子类自己写
    public void initVideoAd(Context context) {
    }

    public void setupAdView(FrameLayout container, int offsetY, float w, float h, FrameLayout midContainer) {

    }

    public void playVideoAd(boolean isGDT, FrameLayout ad_container, DoneCallback callback, Context context, int positionId) {
        callback.onDone();
    }

    public interface DoneCallback {
        void onDone();
    }
}
