/*
 * Builds a compact view for an Appnext native ad. createView inflates the native-banner layout,
 * fills the icon, title, rating, call-to-action and description, and registers only the install
 * button as clickable. isExpired reports expired when no ad is held and otherwise defers to the
 * base class. release destroys the ad, clears the field and empties the container.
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

public class AppnextNativeBannerAdapter extends BaseAdAdapter<NativeAd> {
    public AppnextNativeBannerAdapter(AdInfo adInfo) {
        super(adInfo);
    }


    @Override
    public boolean isExpired() {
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
        View v = LayoutInflater.from(context).inflate(R.layout.appnext_nativebanner_ad_layout, null);

        NativeAdView adView = v.findViewById(R.id.na_view);
        ImageView adIcon = v.findViewById(R.id.na_icon);
        TextView adTitle = v.findViewById(R.id.na_title);
        MediaView mediaView = v.findViewById(R.id.na_media);
        Button adInstall = v.findViewById(R.id.install);
        TextView adRating = v.findViewById(R.id.rating);
        TextView adDes = v.findViewById(R.id.description);

        ArrayList<View> clickableViews = new ArrayList<>();
        // Unlike the full native adapter, this one leaves the media view out of the clickable
        // list, so the install button is the one view registered for taps.
        clickableViews.add(adInstall);

        // the banner layout shows no media, only the icon
        mediaView.setVisibility(View.GONE);
        // The hidden media view also has autoplay and its own click handling switched off, which
        // leaves the install button as the single entry point into the ad.
        mediaView.setAutoPLay(false);
        mediaView.setMute(false);

        mediaView.setClickEnabled(false);
        ad.downloadAndDisplayImage(adIcon, ad.getIconURL());
        adTitle.setText(ad.getAdTitle());

        adRating.setText(ad.getStoreRating());
        adInstall.setText(ad.getCTAText());

        adDes.setText(ad.getAdDescription());

        ad.registerClickableViews(clickableViews);
        ad.setNativeAdView(adView);

        return v;
    }
}
