/*
 * Base of the per-network loaders. setListener stores the callback and then calls request(), so
 * the subclass's SDK callbacks can forward to a listener that is always set.
 */
package android.core.support.ads.base;

import android.content.Context;
import android.core.support.ads.AdInfo;

/**
 * Requests the ad of one config entry from its network; the request starts once a listener is
 * set, and the listener hears how it ends.
 */
public abstract class AdLoader {
    protected final Context context;
    protected final AdInfo adInfo;
    protected AdCallback listener;

    public AdLoader(Context context, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public AdInfo getInfo() {
        return adInfo;
    }

    public void setListener(AdCallback listener) {
        this.listener = listener;
        // The store comes first because request() builds SDK listeners that read this field. Each
        // call to setListener issues another request.
        request();
    }

    protected abstract void request();
}
