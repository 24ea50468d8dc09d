/*
 * Shows the splash layout for 5000 ms while an interstitial ad loads with video caching, then
 * opens MainActivity12 and closes. The ad is shown only if, at that moment, it has loaded and is
 * not invalidated; otherwise the main screen opens alone. The listener callbacks are all empty, so
 * the single check when the delay ends is the only look at the load result.
 */
package com.selriza.flysoundprank;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;

public class Splash extends Activity {

    private InterstitialAd interstitialAd;
    /**
     * Created while the activity is built on the main thread, so the delayed runnable also runs on
     * the main thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        setContentView(R.layout.splash);

        // The placement ID comes from the fb_Interstial string resource.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_Interstial));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        // Loading runs in the background. An ad that finishes loading after the 5000 ms check is
        // never shown.
        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

        handler.postDelayed(new Runnable() {
                                      @Override
                                      public void run() {

                                          // Every branch starts MainActivity12 and finishes; they
                                          // differ only in whether the ad is shown.
                                          if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                              if (interstitialAd.isAdInvalidated()) {
                                                  Intent intent = new Intent(getApplicationContext(), MainActivity12.class);
                                                  startActivity(intent);
                                                  finish();


                                              } else {
                                                  Intent intent = new Intent(getApplicationContext(), MainActivity12.class);
                                                  startActivity(intent);
                                                  finish();
                                                  // show runs after the main screen is started and
                                                  // this activity finishes, so the ad opens on top of
                                                  // the main screen.
                                                  interstitialAd.show();

                                              }


                                          } else {
                                              Intent intent = new Intent(getApplicationContext(), MainActivity12.class);
                                              startActivity(intent);
                                              finish();

                                          }



                                      }
                                  }
                , 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the 5000 ms pass cancels the pending start of the main screen.
        handler.removeCallbacksAndMessages(null);
    }
}
