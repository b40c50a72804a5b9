/*
 * Turns an AdInfo into the AdLoader subclass that can fetch it, choosing first by the info's type
 * and then by its state. create screens out unusable infos and passes the type to one private
 * helper. That helper switches on the state to pick a provider constructor, passing the same
 * context and info through. Any type and state pair with no mapping yields null rather than an
 * exception, so every caller must be ready for a null loader.
 */
package android.core.support.ads.cache;

import android.content.Context;
import android.core.support.ads.AdInfo;
import android.core.support.ads.base.AdLoader;
import android.core.support.ads.provider.TypeOneAdProvider;
import android.core.support.ads.provider.TypeTwoAdProvider;
import android.core.support.ads.provider.TypeThreeAdProvider;
import android.core.support.ads.provider.TypeFourAdProvider;
import android.core.support.ads.provider.TypeFiveAdProvider;
import android.core.support.ads.provider.TypeSixAdProvider;
import android.core.support.ads.provider.TypeSevenAdProvider;
import android.core.support.ads.provider.TypeEightAdProvider;
import android.core.support.ads.provider.TypeNineAdProvider;
import android.core.support.ads.provider.TypeTenAdProvider;
import android.core.support.ads.provider.TypeElevenAdProvider;
import android.core.support.ads.provider.TypeTwelveAdProvider;
import android.core.support.ads.provider.TypeThirteenAdProvider;
import android.core.support.ads.provider.TypeFourteenAdProvider;
import android.core.support.ads.provider.TypeFifteenAdProvider;
import android.core.support.ads.provider.TypeSixteenAdProvider;
import android.core.support.ads.provider.TypeSeventeenAdProvider;
import android.core.support.ads.provider.TypeEighteenAdProvider;
import android.core.support.ads.provider.TypeNineteenAdProvider;
import android.core.support.ads.provider.TypeTwentyAdProvider;
import android.core.support.ads.provider.TypeTwentyOneAdProvider;
import android.core.support.ads.provider.TypeTwentyTwoAdProvider;
import android.core.support.ads.provider.TypeTwentyThreeAdProvider;
import android.core.support.ads.provider.TypeTwentyFourAdProvider;
import android.core.support.ads.provider.TypeTwentyFiveAdProvider;
import android.core.support.ads.provider.TypeTwentySixAdProvider;
import android.core.support.ads.provider.TypeTwentySevenAdProvider;
import android.core.support.ads.utils.AdLogger;
import android.text.TextUtils;

import com.apps.boosts.cleans.StringDecoder;

/**
 * Holds only static factory methods and keeps no cache or instances of its own.
 */
public class AdFactory {

    /**
     * Type 3 table: states 1 to 5 map in order to the first five providers, so state 4 gives
     * TypeFourAdProvider; state 6 and any other value give null.
     */
    private static AdLoader createByType3(Context context, AdInfo adInfo) {
        switch (adInfo.getState()) {
            case 1:
                return new TypeOneAdProvider(context, adInfo);
            case 2:
                return new TypeTwoAdProvider(context, adInfo);
            case 3:
                return new TypeThreeAdProvider(context, adInfo);
            case 4:
                return new TypeFourAdProvider(context, adInfo);
            case 5:
                return new TypeFiveAdProvider(context, adInfo);
            // State 6 falls through to default here and in most helpers below; only the type 5
            // helper gives it a provider.
            case 6:
            default:
                return null;
        }
    }

    /**
     * Type 2 table, not in numeric order: state 2 gives TypeNineAdProvider, state 3 gives
     * TypeEightAdProvider and state 5 gives TypeSevenAdProvider.
     */
    private static AdLoader createByType2(Context context, AdInfo adInfo) {
        switch (adInfo.getState()) {
            case 1:
                return new TypeSixAdProvider(context, adInfo);
            case 2:
                return new TypeNineAdProvider(context, adInfo);
            case 3:
                return new TypeEightAdProvider(context, adInfo);
            case 4:
                return new TypeTenAdProvider(context, adInfo);
            case 5:
                return new TypeSevenAdProvider(context, adInfo);
            case 6:
            default:
                return null;
        }
    }

    /**
     * Every state, listed or not, reaches the same null return, so create yields null for type 6
     * whatever the state.
     */
    private static AdLoader createByType6(Context context, AdInfo adInfo) {
        switch (adInfo.getState()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                return null;
        }
    }

    /**
     * Type 4 table, also out of numeric order: state 2 gives TypeFourteenAdProvider and state 5
     * gives TypeTwelveAdProvider.
     */
    private static AdLoader createByType4(Context context, AdInfo adInfo) {
        switch (adInfo.getState()) {
            case 1:
                return new TypeElevenAdProvider(context, adInfo);
            case 2:
                return new TypeFourteenAdProvider(context, adInfo);
            case 3:
                return new TypeThirteenAdProvider(context, adInfo);
            case 4:
                return new TypeFifteenAdProvider(context, adInfo);
            case 5:
                return new TypeTwelveAdProvider(context, adInfo);
            case 6:
            default:
                return null;
        }
    }

    /**
     * Type 1 table: state 1 gives TypeSixteenAdProvider, state 4 gives TypeTwentyOneAdProvider and
     * state 5 gives TypeSeventeenAdProvider.
     */
    private static AdLoader createByType1(Context context, AdInfo adInfo) {
        switch (adInfo.getState()) {
            case 1:
                return new TypeSixteenAdProvider(context, adInfo);
            case 2:
                return new TypeNineteenAdProvider(context, adInfo);
            case 3:
                return new TypeEighteenAdProvider(context, adInfo);
            case 4:
                return new TypeTwentyOneAdProvider(context, adInfo);
            case 5:
                return new TypeSeventeenAdProvider(context, adInfo);
            case 6:
            default:
                return null;
        }
    }

    /**
     * Type 7 maps only state 5; states 1 to 4, 6 and any other value give null.
     */
    private static AdLoader createByType7(Context context, AdInfo adInfo) {
        switch (adInfo.getState()) {
            case 1:
            case 2:
            case 3:
            case 4:
                return null;
            case 5:
                return new TypeTwentyAdProvider(context, adInfo);
            case 6:
            default:
                return null;
        }
    }

    /**
     * Type 5 is the only type with a provider for all six states, including state 6.
     */
    private static AdLoader createByType5(Context context, AdInfo adInfo) {
        switch (adInfo.getState()) {
            case 1:
                return new TypeTwentyTwoAdProvider(context, adInfo);
            case 2:
                return new TypeTwentyFiveAdProvider(context, adInfo);
            case 3:
                return new TypeTwentyFourAdProvider(context, adInfo);
            case 4:
                return new TypeTwentySixAdProvider(context, adInfo);
            case 5:
                return new TypeTwentyThreeAdProvider(context, adInfo);
            case 6:
                return new TypeTwentySevenAdProvider(context, adInfo);
            default:
                return null;
        }
    }

    /**
     * Returns a new loader for the info, or null when the info is missing, unusable or unmapped.
     * Example: type 2 with state 3 passes the guard, goes to createByType2 and returns a
     * TypeEightAdProvider; type 8 passes the guard but matches no case and returns null.
     */
    public static AdLoader create(Context context, AdInfo adInfo) {
        // A zero state or type would match no case below anyway; an empty url is rejected here
        // before any provider is built.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getUrl()) || adInfo.getState() == 0 || adInfo.getType() == 0) {
            // Only a non-null info is logged, since calling toString on null would throw.
            if (adInfo != null) {
                AdLogger.logError(StringDecoder.decode("") + adInfo.toString());
            }
            return null;
        }

        AdLoader adClient = null;

        // Types outside 1 to 7 have no case, so adClient stays null and is returned as such.
        switch (adInfo.getType()) {
            case 1:
                adClient = createByType1(context, adInfo);
                break;
            case 2:
                adClient = createByType2(context, adInfo);
                break;
            case 3:
                adClient = createByType3(context, adInfo);
                break;
            case 4:
                adClient = createByType4(context, adInfo);
                break;
            case 5:
                adClient = createByType5(context, adInfo);
                break;
            case 6:
                adClient = createByType6(context, adInfo);
                break;
            case 7:
                adClient = createByType7(context, adInfo);
                break;
        }

        return adClient;
    }
}
