/*
 * Turns a loaded Appnext native ad into a view. createView inflates the native layout, fills the
 * icon, title, rating, call-to-action text and description from the ad, and binds the media and
 * install views to it. isExpired treats a missing ad as expired before asking the base class.
 * release destroys the ad and empties the container, so isExpired reports true afterwards.
 */
package android.core.support.ads.adapters;

import android.core.support.ads.AdInfo;
import android.core.support.ads.R;
import android.core.support.ads.base.BaseAdAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.nativeads.MediaView;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;

import java.util.ArrayList;

public class AppnextNativeAdapter extends BaseAdAdapter<NativeAd> {
    public AppnextNativeAdapter(AdInfo adInfo) {
        super(adInfo);
    }

    
    @Override
    public boolean isExpired() {
        // A released or never-set ad has nothing to show, so it counts as expired whatever the
        // load time says.
        if (ad == null) {
            return true;
        }
        return super.isExpired();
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
    protected View createView(NativeAd ad) {
        // Inflated with no parent, so the layout comes back detached for the caller to place.
        View v = LayoutInflater.from(context).inflate(R.layout.appnext_native_ad_layout, null);

        NativeAdView adView = v.findViewById(R.id.na_view);
        ImageView adIcon = v.findViewById(R.id.na_icon);
        TextView adTitle = v.findViewById(R.id.na_title);
        MediaView mediaView = v.findViewById(R.id.na_media);
        Button adInstall = v.findViewById(R.id.install);
        TextView adRating = v.findViewById(R.id.rating);
        TextView adDes = v.findViewById(R.id.description);

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(adInstall);
        clickableViews.add(mediaView);


        ad.downloadAndDisplayImage(adIcon, ad.getIconURL());
        adTitle.setText(ad.getAdTitle());
        ad.setMediaView(mediaView);

        adRating.setText(ad.getStoreRating());
        adInstall.setText(ad.getCTAText());

        adDes.setText(ad.getAdDescription());


        ad.registerClickableViews(clickableViews);
        ad.setNativeAdView(adView);

        return v;
    }
}
