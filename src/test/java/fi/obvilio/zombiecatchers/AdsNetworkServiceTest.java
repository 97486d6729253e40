/*
 * Exercises the ads service against IronSource. It observes the service through the IronSource and
 * ZCACTIVITY log tags, the banner views placed in the game frame, and the callbacks handed to the
 * game. It covers start-up, rewarded video, interstitial reload, banner placement and sizing, and
 * a listed device on which IronSource must never be initialised.
 */
package fi.obvilio.zombiecatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.ResizeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsNetworkServiceTest {

    /**
     * Returns only the messages for one tag, in logged order. ShadowLog keeps collecting until it
     * is cleared.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Returns the first child of the content view, the ResizeLayout frame in which banners are
     * placed.
     */
    private static ResizeLayout frame(ZCActivity game) {
        return (ResizeLayout) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startUpInitialisesIronSourceAndFollowsTheActivity() throws Exception {
        ActivityController<?> controller = GameRun.start();
        // containsAll checks that these start-up calls happened but not their order.
        assertTrue(logs("IronSource").containsAll(Arrays.asList("setUserId userId", "init YOUR_IRONSOURCE_APP_KEY", "loadInterstitial")));
        assertTrue(logs("ZCACTIVITY").contains("onInterstitialAdReady"));

        // Clearing first lets the exact list below prove that pause and resume logged nothing
        // else.
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(Arrays.asList("onPause", "onResume"), logs("IronSource"));
    }

    @Test
    public void rewardedVideoRewardsOnClose() throws Exception {
        ZCActivity game = GameRun.launch();
        AdsNetworkService ads = game.mAdsNetworkService;
        // Ids 11, 12 and 13 are registered. The expectations below trace which one answers each
        // case: 11 and 13 here, 12 on the listed device.
        ads.ironSourceSetCallbacks(11, true, 12, true, 13, true);

        assertTrue(ads.hasVideosAvailable());
        ads.playVideo();
        // The first answer (closed false, rewarded true) uses id 11. The close (closed true,
        // rewarded true) uses id 13.
        assertEquals(Arrays.asList("ironSourceCallback(false, true, 11)", "ironSourceCallback(true, true, 13)"), GameRun.results(game));
    }

    @Test
    public void interstitialIsReloadedAfterItCloses() throws Exception {
        AdsNetworkService ads = GameRun.launch().mAdsNetworkService;

        ads.showIronSourceInterstitial();
        ads.showIronSourceInterstitial();
        // Two shows and two closes are expected, so an interstitial was ready again for the second
        // call after the first one closed.
        assertEquals(2, logs("IronSource").stream().filter("showInterstitial"::equals).count());
        assertEquals(2, logs("ZCACTIVITY").stream().filter("onInterstitialAdClosed"::equals).count());
    }

    @Test
    public void bannerShowsHidesAndGoes() throws Exception {
        ZCActivity phone = GameRun.launch();
        AdsNetworkService ads = phone.mAdsNetworkService;
        ads.loadIronSourceBanner();
        // The banner layout sits inside a parent view placed at index 0 of the frame. Visibility
        // is toggled on that parent.
        ViewGroup parent = (ViewGroup) frame(phone).getChildAt(0);
        assertEquals(View.VISIBLE, parent.getVisibility());
        // On the default screen the banner is 50 dp high. The tablet qualifiers further down
        // expect 90 dp.
        assertEquals(50, bannerHeightDp(parent));

        ads.hideBanner();
        assertEquals(View.GONE, parent.getVisibility());
        ads.showBanner();
        assertEquals(View.VISIBLE, parent.getVisibility());
        ads.destroyBanner();
        // Destroying removes the parent from the frame, and the second destroy that follows must
        // not throw when no banner is present.
        assertEquals(0, frame(phone).getChildCount());
        ads.destroyBanner();

        // Qualifiers apply only to activities started afterwards, so a fresh launch follows.
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
        ZCActivity tablet = GameRun.launch();
        tablet.mAdsNetworkService.loadIronSourceBanner();
        assertEquals(90, bannerHeightDp((ViewGroup) frame(tablet).getChildAt(0)));
    }

    private static int bannerHeightDp(ViewGroup parent) {
        IronSourceBannerLayout banner = (IronSourceBannerLayout) parent.getChildAt(0);
        // Converts the layout height from pixels to dp by dividing by density and rounding. For
        // example, 150 px at density 3.0 gives 50.
        return Math.round(banner.getChildAt(0).getLayoutParams().height / banner.getResources().getDisplayMetrics().density);
    }

    @Test
    public void problematicDeviceNeverStartsIronSource() throws Exception {
        // Sets a manufacturer and model pair that the device list flags.
        ShadowBuild.setManufacturer("Nokia");
        ShadowBuild.setModel("TA-1130");
        ZCActivity game = GameRun.launch();
        AdsNetworkService ads = game.mAdsNetworkService;
        ads.ironSourceSetCallbacks(11, true, 12, true, 13, true);

        ads.playVideo();
        // Only id 12 answers, with closed false, so playVideo replies at once without showing
        // anything.
        assertEquals(Arrays.asList("ironSourceCallback(false, true, 12)"), GameRun.results(game));
        assertFalse(ads.hasVideosAvailable());
        ads.loadIronSourceBanner();
        assertEquals(0, frame(game).getChildCount());
        assertFalse(logs("IronSource").contains("init YOUR_IRONSOURCE_APP_KEY"));
    }
}
