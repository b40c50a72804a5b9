/*
 * A frame that shows a Google native ad's headline as its only child over a background taken from
 * a NativeTemplateStyle; styles and ad can be set in either order.
 */
package android.core.support.ads.view.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Template view of a Google native ad: the ad's headline on the style's background.
 */
public class GoogleNativeView extends FrameLayout {
    private UnifiedNativeAd nativeAd;

    public GoogleNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        // The style's value is used as a drawable or colour resource id, so it must be a resource
        // id, not a colour value.
        setBackgroundResource(styles.getBackgroundColor());
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        TextView headline = new TextView(getContext());
        headline.setText(nativeAd.getHeadline());
        // Clears the previous headline so repeated calls leave one child.
        removeAllViews();
        addView(headline);
    }
}
