/*
 * Callbacks a service user implements: one when ready, one when the ads config changes.
 */
package android.core.support.service;

/**
 * Hears the remote service: ready, and a new ads config.
 */
public interface ServiceListener {
    void onServiceReady();

    void onAdsConfigChanged();
}
