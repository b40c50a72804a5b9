/*
 * Renders a Facebook native ad into its own layout. createView detaches the ad from any earlier
 * view and wraps the inflated layout in a NativeAdLayout. It then adds the ad-options view, fills
 * the advertiser name, body, social context, call to action and sponsored label, and registers the
 * layout, media, icon and clickable views with the ad. isExpired rejects an ad that is missing,
 * unloaded, more than an hour old or invalidated. release destroys the ad and empties the
 * container.
 */
package android.core.support.ads.adapters;

import android.core.support.ads.AdInfo;
import android.core.support.ads.R;
import android.core.support.ads.base.BaseAdAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

public class FacebookNativeAdapter extends BaseAdAdapter<NativeAd> {
    public FacebookNativeAdapter(AdInfo adInfo) {
        super(adInfo);
    }

    @Override
    public boolean isExpired() {
        if (ad == null)
            return true;
        if (!ad.isAdLoaded())
            return true;
        // loaded ads are kept for one hour
        if (System.currentTimeMillis() - getLoadTime() > 3600000L)
            return true;
        return ad.isAdInvalidated();
    }

    @Override
    protected void release() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    protected View createView(NativeAd nativeAd) {
        // Calling unregisterView first lets the same ad be built into a fresh view without keeping
        // its earlier registration.
        nativeAd.unregisterView();
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against nativeAdLayout with attachToRoot false gives the layout the wrapper's
        // layout params; the next line then adds it by hand.
        ViewGroup adView = (ViewGroup) inflater.inflate(R.layout.fb_native_ad_layout, nativeAdLayout, false);


        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Emptying the container first keeps exactly one options view, even if the layout already
        // held children.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);


        // Returns the NativeAdLayout wrapper rather than the inflated child, because the wrapper
        // is the root the options view was built against.
        return nativeAdLayout;
    }

}
