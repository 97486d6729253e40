package fi.obvilio.zombiecatchers;

import org.cocos2dx.lib.ResizeLayout;

public interface AdsNetworkService {

    void hideBanner();

    void showBanner();

    void destroyBanner();

    void loadIronSourceBanner();

    void onPause();

    void onResume();

    void initAdsNetworkService();

    void showIronSourceInterstitial();

    void playVideo();

    boolean hasVideosAvailable();

    boolean ironSourceisInitialised();

    /**
     * The long values are handles passed back unchanged through ZCActivity.ironSourceCallback; the
     * status flags are stored but never read by AdsNetworkServiceImpl.
     */
    void ironSourceSetCallbacks(long didStartVideo, boolean didStartVideoStatus, long failedToStartVideo, boolean failedToStartVideoStatus, long videoEnded, boolean videoEndedStatus);

    /**
     * Each call builds a new, uninitialised instance, so callers should keep one and call
     * initAdsNetworkService on it once.
     */
    static AdsNetworkServiceImpl getAdsNetworkService(ZCActivity activity, ResizeLayout frameLayout) {
        return new AdsNetworkServiceImpl(activity, frameLayout);
    }
}
