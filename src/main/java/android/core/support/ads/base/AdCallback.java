/*
 * Events that loaders and ads report about one AdInstance, implemented by AdEventListener.
 */
package android.core.support.ads.base;

/**
 * What an ad network reports about a request and the ad it gave.
 */
public interface AdCallback {
    void onLoaded(AdInstance ad);

    void onError(AdInstance ad, String message, int code);

    void onStarted(AdInstance ad);

    void onClick(AdInstance ad);

    void onClosed(AdInstance ad);
}
