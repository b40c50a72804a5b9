/*
 * Shows a short toast, then calls the listener on the main thread after the given delay, whatever
 * thread made the call.
 */
package android.core.support.ads.view;

import android.content.Context;
import android.core.support.ads.R;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The short notice shown before a full-screen ad: it tells the user an ad is coming and
 * finishes after the given number of seconds.
 */
public class AdLoading {

    public interface OnFinishListener {
        void onFinish();
    }

    public static void showLoading(Context context, int seconds, final OnFinishListener listener) {
        Toast.makeText(context, R.string.ad_loading, Toast.LENGTH_SHORT).show();
        // The delay is seconds times 1000 as a long; zero or negative seconds run the callback as
        // soon as the main looper reaches it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onFinish();
            }
        }, seconds * 1000L);
    }
}
