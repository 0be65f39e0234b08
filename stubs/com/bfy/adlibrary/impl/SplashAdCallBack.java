// Stand-in for the maker's ad SDK (not served by any registry): splash ad callbacks.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {

    void OnShow(boolean isDidLoadAd);

    void skipNextPager();

    void OnClick();

    void OnError(boolean isLoadAd, String action, int code);
}
