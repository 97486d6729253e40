/*
 * Stand-in for the IronSource ad SDK (com.ironsource.mediationsdk, not served by any registry): an ad
 * network that always has a rewarded video and an interstitial once initialised, plays them at once
 * and synchronously on the caller's thread, and shows a banner as a plain coloured bar. It logs what
 * it is told under the tag "IronSource".
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static final String TAG = "IronSource";

    private static RewardedVideoListener sRewardedVideoListener;
    private static InterstitialListener sInterstitialListener;
    private static boolean sInitialised = false;
    private static boolean sInterstitialReady = false;

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    /** No advertising id provider runs here, so there is never an id. */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void setConsent(boolean consent) {
        Log.d(TAG, "setConsent " + consent);
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "setUserId " + userId);
    }

    public static void init(Activity activity, String appKey) {
        Log.d(TAG, "init " + appKey);
        // Readiness is set at once, and onRewardedVideoAvailabilityChanged is never called. The
        // real SDK loads ads in the background and reports availability through that callback.
        sInitialised = true;
        sInterstitialReady = false;
    }

    public static boolean isRewardedVideoAvailable() {
        return sInitialised;
    }

    public static void showRewardedVideo() {
        if (!isRewardedVideoAvailable()) {
            sRewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        Log.d(TAG, "showRewardedVideo");
        sRewardedVideoListener.onRewardedVideoAdOpened();
        sRewardedVideoListener.onRewardedVideoAdStarted();
        sRewardedVideoListener.onRewardedVideoAdEnded();
        sRewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
        sRewardedVideoListener.onRewardedVideoAdClosed();
    }

    public static void loadInterstitial() {
        Log.d(TAG, "loadInterstitial");
        if (!sInitialised) {
            sInterstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "Not initialised"));
            return;
        }
        sInterstitialReady = true;
        sInterstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return sInterstitialReady;
    }

    public static void showInterstitial() {
        if (!sInterstitialReady) {
            sInterstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
            return;
        }
        Log.d(TAG, "showInterstitial");
        sInterstitialReady = false;
        // Opened, ShowSucceeded and Closed fire back to back with nothing shown on screen. The
        // real SDK shows a full-screen ad and calls Closed only when the user dismisses it.
        sInterstitialListener.onInterstitialAdOpened();
        sInterstitialListener.onInterstitialAdShowSucceeded();
        sInterstitialListener.onInterstitialAdClosed();
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        Log.d(TAG, "loadBanner");
        banner.mListener.onBannerAdLoaded();
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        Log.d(TAG, "destroyBanner");
        banner.removeAllViews();
        banner.mListener = null;
    }
}
