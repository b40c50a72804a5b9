/*
 * Holds a lazily created singleton that writes each event as one info log line of the form "name:
 * value". init stores the application context and config, and the activity lifecycle callbacks it
 * hands out log resume and pause by activity class name.
 */
package android.core.support.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

/**
 * Records the app's analytics events (screens shown and left, ad events) through {@link Log}.
 */
public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";
    private static AnalyticsManager instance;
    private Context context;
    private Map<String, String> config;

    /**
     * Only resume and pause log anything; the other methods are required by the interface and left
     * empty.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Simple class name only, so activities with the same name in different packages log
            // alike.
            logEvent("screen_resume", activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            logEvent("screen_pause", activity.getClass().getSimpleName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void init(Context context, Map<String, String> config) {
        this.context = context.getApplicationContext();
        this.config = config;
        // Only the config's keys are logged; config must be non-null or keySet throws.
        Log.i(TAG, "init " + config.keySet());
    }

    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    public void logEvent(String name, String value) {
        Log.i(TAG, name + ": " + value);
    }
}
