// Stand-in for the maker's ad SDK (not served by any registry): shows no ad, reports as if one ran.
package com.bfy.adlibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {

    /** Posts on the main thread: shown, then closed with the reward. */
    public static void showRewardVideoAd(Activity activity, boolean flag, String adServer, String adJson, RewardVideoAdCallBack callBack) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> callBack.onShowRewardVideo(true));
        handler.post(() -> callBack.onCloseRewardVideo(true));
    }

    /** Posts on the main thread: shown without a loaded ad, then go on to the next page. */
    public static void showSplashAd(Activity activity, ViewGroup container, String adServer, String adJson, boolean fromMain, String style, SplashAdCallBack callBack) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> callBack.OnShow(false));
        handler.post(callBack::skipNextPager);
    }
}
