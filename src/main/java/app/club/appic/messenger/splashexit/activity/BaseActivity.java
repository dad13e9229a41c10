/*
 * Gives ad-showing screens a single full-screen interstitial and banner-style ad views.
 * initAdmobInterstitial must create the interstitial before it is loaded or shown, and showing is
 * skipped until a load has finished. Both ad views use the same unit id and differ only in size.
 */
package app.club.appic.messenger.splashexit.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import app.club.appic.messenger.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of the screens that show Google ads: one interstitial per screen and ad views placed into
 * the screen's containers.
 */
public class BaseActivity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;

    public void initAdmobInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_inter));
    }

    public void loadAdmobInterstitial() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing while the ad is still loading or after a failed load, so an early call loses
     * this showing instead of waiting for it.
     */
    public void showAdmobIntrestitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * The thank-you dialog's ad.
     */
    public void showGOOGLEAdvance(LinearLayout container) {
        showAdView(container, AdSize.MEDIUM_RECTANGLE);
    }

    /**
     * The menu's ad.
     */
    public void showGOOGLEAdvance1(LinearLayout container) {
        showAdView(container, AdSize.LARGE_BANNER);
    }

    private void showAdView(LinearLayout container, AdSize adSize) {
        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId(getString(R.string.admob_native));
        // Clearing first means a repeated call replaces the previous ad instead of adding one more
        // view to the container.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
