/*
 * Ad shown as a view. show(ViewGroup) records the container and its context, then load() clears
 * the container and adds the view that createView builds from the network ad.
 */
package android.core.support.ads.base;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad shown as a view inside a container.
 */
public abstract class BaseAdAdapter<T> extends AdInstance<T> {
    protected Context context;
    protected ViewGroup container;

    public BaseAdAdapter(AdInfo adInfo) {
        super(adInfo);
    }

    public boolean isLoaded() {
        // True only after both setAd and setLoaded have run.
        return ad != null && loadTime > 0;
    }

    public void show(ViewGroup container) {
        this.container = container;
        this.context = container.getContext();
        load();
    }

    /**
     * Needs the container from show(ViewGroup); it replaces whatever the container held.
     */
    @Override
    protected void load() {
        container.removeAllViews();
        container.addView(createView(ad));
    }

    protected abstract View createView(T ad);
}
