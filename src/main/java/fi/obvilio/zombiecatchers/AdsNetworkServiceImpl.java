package fi.obvilio.zombiecatchers;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import fi.obvilio.zombiecatchers.problematicdevice.ProblematicDeviceManager;

import org.cocos2dx.lib.ResizeLayout;

public class AdsNetworkServiceImpl  implements AdsNetworkService {

    ZCActivity mActivity;
    protected ResizeLayout mFrameLayout = null;

    // Ironsource wrapper
    private boolean isIronSourceInitialized = false;
    private boolean isInterstitialLoaded = false;

    private long didStartVideo = 0;
    private boolean didStartVideoStatus = false;

    private long failedToStartVideo = 0;
    private boolean failedToStartVideoStatus = false;

    private long videoEnded = 0;
    private boolean videoEndedStatus = false;

    private boolean isVideoRewarded = false;

    private IronSourceBannerLayout mIronSourceBannerLayout;
    private FrameLayout mBannerParentLayout;

    private boolean problematicDeviceFound = false;
    private ProblematicDeviceManager problematicDeviceManager;

    private final String FALLBACK_USER_ID = "userId";

    protected String TAG = getClass().getSimpleName();

    AdsNetworkServiceImpl(ZCActivity activity, ResizeLayout frameLayout){
        mActivity = activity;
        mFrameLayout = frameLayout;
    }

    public void onPause() {
        IronSource.onPause(mActivity);
    }

    public void onResume() {
        IronSource.onResume(mActivity);
    }

    /**
     * Returns without starting IronSource on a device the manager flags as problematic, so every
     * later call sees isIronSourceInitialized false and does nothing, and playVideo reports a
     * failed start.
     */
    public void initAdsNetworkService(){
        problematicDeviceManager = new ProblematicDeviceManager();
        problematicDeviceFound = problematicDeviceManager.isCurrentDeviceProblematic();
        if (problematicDeviceFound)
            return;

        // Initialisation runs as a task on ZCThread rather than on the caller's thread, so
        // ironSourceisInitialised can stay false for a while after this method returns.
        ZCThread.instance().addTask(() -> {
            String appKey = "YOUR_IRONSOURCE_APP_KEY";
            String userId = IronSource.getAdvertiserId(mActivity);
            // An empty or null advertiser id is replaced by the constant FALLBACK_USER_ID, so
            // every such device shares one user id.
            if (TextUtils.isEmpty(userId))
                userId = FALLBACK_USER_ID;
            initIronSource(appKey, userId);
        });
    }

    /**
     * Listeners are registered before IronSource.init so that no callback fired during
     * initialisation is missed.
     */
    private void initIronSource(String applicationKey, final String userId) {

        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            /**
             /Invoked when the RewardedVideo ad view is about to be closed.
             Your activity will now regain its focus.
             */
            @Override
            public void onRewardedVideoAdClosed() {
                // Runs after onRewardedVideoAdRewarded when the reward arrives first, and reports
                // whether a reward was earned; the flag is cleared so the next video starts
                // unrewarded.
                mActivity.ironSourceCallback(true, isVideoRewarded, videoEnded);
                isVideoRewarded = false;
            }

            /**
             * Invoked when there is a change in the ad availability status.
             *
             * @param available - whether rewarded videos are available.
             */
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.d("ZCACTIVITY", "onRewardedVideoAvailabilityChangeds" );
            }

            /**
             Invoked when the video ad starts playing.
             */
            @Override
            public void onRewardedVideoAdStarted() {

                // Reports the start through the didStartVideo handle, with the first argument
                // false to mark this as not the closing event.
                mActivity.ironSourceCallback(false, true, didStartVideo);
            }

            /**
             * Invoked when the video ad finishes playing.
             */
            @Override
            public void onRewardedVideoAdEnded() {
                Log.d("ZCACTIVITY", "onRewardedVideoAdEnded" );
            }

            /**
             * Invoked when the user completed the video and should be rewarded.
             *
             * @param - placement - the Placement the user completed a video from.
             */
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.d("ZCACTIVITY", "onRewardedVideoAdRewarded" );
                // Only sets the flag; the game hears about the reward once the video is closed.
                isVideoRewarded = true;
            }

            /*
            Invoked when the Rewarded Video ad fails to show.
            */
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

                // A show failure is reported through the same handle that playVideo uses when
                // IronSource is not initialised.
                mActivity.ironSourceCallback(false, true, failedToStartVideo);

            }

            /*Invoked when the RewardedVideo ad view has opened*/
            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("ZCACTIVITY", "Opeded" );
            }

            /*Invoked when the end user clicked on the RewardedVideo ad*/
            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.d("ZCACTIVITY", "onRewardedVideoAdClicked" );
            }
        });

        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when Interstitial Ad is ready to be shown. After this callback,
             * you can call [IronSource showInterstitial].
             */
            @Override
            public void onInterstitialAdReady() {
                Log.d("ZCACTIVITY", "onInterstitialAdReady" );
                // Together with IronSource.isInterstitialReady, this gates
                // showIronSourceInterstitial.
                isInterstitialLoaded = true;
            }

            /**
             * Invoked when no Interstitial Ad is available after calling load Interstitial.
             * @param error - Object which represents the reason of the error
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Log.d("ZCACTIVITY", "onInterstitialAdLoadFailed" );
            }

            /**
             * Invoked when the ad fails to show.
             * @param error - Object which represents the reason of the error
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                Log.d("ZCACTIVITY", "onInterstitialAdShowFailed" );
                // As after a close, the flag is cleared and the next interstitial is loaded.
                isInterstitialLoaded = false;
                IronSource.loadInterstitial();
            }

            /**
             * Invoked when end user clicked on the interstitial ad
             */
            @Override
            public void onInterstitialAdClicked() {
                Log.d("ZCACTIVITY", "onInterstitialAdClicked" );
            }

            /*
             * Invoked when the interstitial ad closed and the user goes back to the application screen.
             */
            @Override
            public void onInterstitialAdClosed() {
                Log.d("ZCACTIVITY", "onInterstitialAdClosed" );
                // After a close the flag is cleared and the next interstitial is loaded, so there
                // is always one pending load.
                isInterstitialLoaded = false;
                IronSource.loadInterstitial();
            }

            /**
             * Invoked when the Interstitial ad has opened
             */
            @Override
            public void onInterstitialAdOpened() {
                Log.d("ZCACTIVITY", "onInterstitialAdOpened" );
            }

            /*
             * Invoked when the Interstitial ad was shown successfully.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.d("ZCACTIVITY", "onInterstitialAdShowSucceeded" );
            }
        });

        IronSource.setConsent(true);
        IronSource.setUserId(userId);
        IronSource.init(mActivity, applicationKey);
        // Set straight after init is called, not when the SDK reports it is ready, so ads may
        // still be unavailable while this is true.
        isIronSourceInitialized = true;

        IronSource.loadInterstitial();
    }

    public boolean ironSourceisInitialised() {
        return isIronSourceInitialized;
    }

    public boolean hasVideosAvailable() {
        if (!isIronSourceInitialized)
            return false;
        return IronSource.isRewardedVideoAvailable();
    }

    public void loadIronSourceBanner() {
        if (!isIronSourceInitialized)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any existing banner is removed first so that repeated loads do not stack views;
                // destroyBanner's task runs at once, as this already runs on the UI thread.
                if (mIronSourceBannerLayout != null) {
                    destroyBanner();
                }
                if (mActivity == null) return;
                // Tablets get the LARGE size and phones the standard BANNER size.
                if (isTabletDevice()) {
                    mIronSourceBannerLayout = IronSource.createBanner(mActivity, ISBannerSize.LARGE);
                }
                else {
                    mIronSourceBannerLayout = IronSource.createBanner(mActivity, ISBannerSize.BANNER);
                }

                // create FrameLayout
                mBannerParentLayout = new FrameLayout(mActivity);
                // set the banner size to cover the width of the screen and to wrap_content in height
                FrameLayout.LayoutParams iSBannerParentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                mBannerParentLayout.setLayoutParams(iSBannerParentLayoutParams);
                mFrameLayout.addView(mBannerParentLayout);

                // add IronSource banner to the FrameLayout
                FrameLayout.LayoutParams iSBannerlayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // The banner goes in at index 0 inside its own parent layout, so hiding or showing
                // the parent affects the whole banner.
                mBannerParentLayout.addView(mIronSourceBannerLayout, 0, iSBannerlayoutParams);

                if (mIronSourceBannerLayout != null) {
                    mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                        @Override
                        public void onBannerAdLoaded() {
                            Log.d(TAG, "onBannerAdLoaded");
                            // The parent may already be cleared by destroyBanner before the load
                            // callback arrives.
                            if(mBannerParentLayout != null)
                                mBannerParentLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onBannerAdLoadFailed(IronSourceError error) {
                            Log.d(TAG, "onBannerAdLoadFailed " + error);
                        }

                        @Override
                        public void onBannerAdClicked() {
                            Log.d(TAG, "onBannerAdClicked");
                        }

                        @Override
                        public void onBannerAdScreenPresented() {
                            Log.d(TAG, "onBannerAdScreenPresented");
                        }

                        @Override
                        public void onBannerAdScreenDismissed() {
                            Log.d(TAG, "onBannerAdScreenDismissed");
                        }

                        @Override
                        public void onBannerAdLeftApplication() {
                            Log.d(TAG, "onBannerAdLeftApplication");
                        }
                    });

                    // perform loadBanner call
                    IronSource.loadBanner(mIronSourceBannerLayout);
                }
                else {
                    Log.d(TAG, "IronSource.createBanner returned null");
                }
            }
        });
    }

    /**
     * Gives the diagonal in inches from the pixel size and densityDpi. For example, 1200x1920 at
     * 320 dpi gives 3.75 by 6.0, which is about 7.08 inches and counts as a tablet.
     */
    public boolean isTabletDevice() {
        // Compute screen size
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double screenWidth  = (double) dm.widthPixels / dm.densityDpi;
        double screenHeight = (double) dm.heightPixels / dm.densityDpi;
        double size = Math.sqrt(Math.pow(screenWidth, 2) +
                Math.pow(screenHeight, 2));
        // Tablet devices should have a screen size of at least 7 inches
        return size >= 7;
    }

    public void showIronSourceInterstitial() {
        if (!isIronSourceInitialized)
            return;
        // Both the SDK readiness check and the local flag must be true; otherwise the call does
        // nothing.
        if (IronSource.isInterstitialReady() && isInterstitialLoaded){
            IronSource.showInterstitial();
        }
    }

    public void destroyBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns early if no banner exists, so calling this twice is harmless.
                if(mBannerParentLayout == null || mIronSourceBannerLayout == null)
                    return;
                mBannerParentLayout.setVisibility(View.GONE);
                mBannerParentLayout.removeAllViews();
                mFrameLayout.removeView(mBannerParentLayout);

                // The views are detached before the SDK banner is destroyed, and both references
                // are then cleared so that show and hide become no-ops.
                IronSource.destroyBanner(mIronSourceBannerLayout);
                mIronSourceBannerLayout = null;
                mBannerParentLayout = null;
            }
        });
    }

    public void showBanner() {
        if (!isIronSourceInitialized)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerParentLayout != null)
                    mBannerParentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideBanner() {
        if (!isIronSourceInitialized)
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerParentLayout != null)
                    mBannerParentLayout.setVisibility(View.GONE);
            }
        });
    }

    public void playVideo() {
        if (!isIronSourceInitialized) {
            // When IronSource is not initialised, the failure is reported at once so the game does
            // not wait for a video.
            mActivity.ironSourceCallback(false, true, failedToStartVideo);
            return;
        }
        IronSource.showRewardedVideo();

    }

    /**
     * These must be set before playVideo is called, or the callbacks carry 0 as their handle.
     */
    public void ironSourceSetCallbacks(long didStartVideo, boolean didStartVideoStatus, long failedToStartVideo, boolean failedToStartVideoStatus, long videoEnded, boolean videoEndedStatus) {
        this.didStartVideo = didStartVideo;
        this.didStartVideoStatus = didStartVideoStatus;

        this.failedToStartVideo = failedToStartVideo;
        this.failedToStartVideoStatus = failedToStartVideoStatus;

        this.videoEnded = videoEnded;
        this.videoEndedStatus = videoEndedStatus;
    }

}
