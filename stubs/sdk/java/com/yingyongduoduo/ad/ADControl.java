// Stand-in for the yingyongduoduo ad SDK's ADControl: an ad service that shows no ads.
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.yingyongduoduo.ad.interfaceimpl.ADListener;

public class ADControl {
    /** No splash ad exists: the request fails at once. */
    public void showSplashAd(Activity activity, ViewGroup container, View skipView, ADListener listener) {
        listener.onAdFailed("no ad");
    }

    /** No banner: adds nothing to the container. */
    public void showAd(ViewGroup container, Activity activity) {
    }
}
