/*
 * Stand-in for the IronSource ad SDK's banner view (com.ironsource.mediationsdk, not served by any
 * registry): a plain coloured bar of the size's height.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener mListener;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        View bar = new View(activity);
        bar.setBackgroundColor(Color.rgb(51, 102, 204));
        addView(bar, new LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
    }

    public void setBannerListener(BannerListener listener) {
        mListener = listener;
    }
}
