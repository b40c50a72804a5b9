/*
 * Application base that wires the ads layer at startup in a fixed order. onCreate calls the
 * subclass's init steps in that order. It also offers a helper that reads a raw resource as text.
 */
package android.core.support.ads;

import android.app.Application;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Application base: analytics, the remote service and the ads start in that order.
 */
public abstract class AdsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager's context is set before any init step, so the subclass hooks and later
        // refreshAds calls can read shared preferences through it.
        AdsManager.getInstance().context = this;
        initAnalytics();
        initService();
        // Marks the SDKs ready before initAds runs, so AdsSdk.isAdsReady already returns true
        // inside it.
        AdsSdk.init();
        initAds();
        afterInit();
    }

    protected abstract String getAppVersion();

    protected abstract void initAnalytics();

    protected abstract void initService();

    protected abstract void initAds();

    protected abstract void afterInit();

    /**
     * Reads the stream in 1024-byte chunks into memory and decodes it as UTF-8. Any IOException
     * gives null, and try-with-resources closes the stream either way.
     */
    public static String readRawResource(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
