// Stand-in for the yingyongduoduo ad SDK's ADListener (splash-ad callbacks).
package com.yingyongduoduo.ad.interfaceimpl;

public interface ADListener {
    void onAdDismissed();

    void onAdFailed(String msg);

    void onAdPresent();

    void onAdTick(long millisUntilFinished);

    void onAdClick();
}
