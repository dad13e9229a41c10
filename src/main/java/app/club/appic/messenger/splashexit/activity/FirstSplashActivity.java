/*
 * Shows a full-screen splash while a 7-second progress circle fills and an AdMob interstitial
 * loads, then moves on to SplashActivity. Three paths can trigger that move: the ad loading
 * (SplashActivity is started and the ad is shown over it), a load failure (after 3 s), or a 15 s
 * timeout. The Ad_Show flag lets only the first path that fires navigate. onAdClosed finishes this
 * activity once a shown ad is dismissed.
 */
package app.club.appic.messenger.splashexit.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import app.club.appic.messenger.R;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FirstSplashActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    /**
     * Ad_Show is true from the moment the ad request is made until one path navigates. Each
     * delayed fallback and onAdLoaded checks it before acting.
     */
    private boolean Ad_Show;
    private CircleProgressBar adSkipProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_splash);
        setView();
    }
    private void setView() {
        adSkipProgress=findViewById(R.id.ad_skip_progress);

        // This runs 15 s after setView. The flag is set by LoadAd immediately afterwards, so the
        // check sees it. If the ad has already taken over by then, the flag is false and nothing
        // happens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Ad_Show) {
                    HomeScreen();
                }
            }
        }, 15000);   //15 seconds
        simulateProgress();
        LoadAd(); // Load Ads
    }
    @Override
    public void onBackPressed() {
        // Back button is disabled on this screen
    }

    private void HomeScreen() {
        // Clearing the flag stops the remaining timer and onAdLoaded from starting SplashActivity
        // a second time.
        Ad_Show=false;
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
    /**
     * This activity is kept alive so the ad can be shown and onAdClosed can finish it afterwards.
     */
    private void HomeScreenWithoutFinish() {
        Ad_Show=false;
        startActivity(new Intent(this, SplashActivity.class));
    }
    private void LoadAd() {
        //Load Admob Ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        Ad_Show=true;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }

            @Override
            public void onAdFailedToLoad(int error) {
                // On failure, navigation waits 3 s. For example, a failure at 2 s opens
                // SplashActivity at 5 s, and the 15 s timer then finds the flag cleared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Ad_Show)
                            HomeScreen();
                    }
                }, 3000);  // 3 seconds
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
            @Override
            public void onAdLoaded() {
                // If the ad loads only after the 15 s timeout has already navigated, the flag is
                // false and the ad is never shown.
                if (interstitialAd.isLoaded() && Ad_Show) {
                    HomeScreenWithoutFinish();
                    Ad_Show = false;
                    interstitialAd.show();
                }

            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }


    private void simulateProgress() {
        // The circle fills from 0 to 100 over 7000 ms, independent of the ad timers.
        int duration=7000;
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                adSkipProgress.setProgress(progress);
            }
        });
        animator.setDuration(duration); // 7 seconds of progression
        animator.start();
    }
}
