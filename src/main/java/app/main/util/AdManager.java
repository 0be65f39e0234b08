/*
 * Drives rewarded and splash ads through the ad SDK with a loading dialog and a timeout.
 * showRewardVideoAd skips the ad for pro users, checks the network, shows the dialog, starts a
 * 6-second CountDownTimer and requests the video. The SDK's show callback cancels the timer and
 * dismisses the dialog, and the close callback reports the reward flag after 100 ms. Dialog, timer
 * and loadingState are static, so overlapping calls share and overwrite them.
 */
package app.main.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.vr9.cv62.tvl.R;

import per.goweii.anylayer.AnyLayer;

public class AdManager {
    public static AnyLayer loadingDialog;  // 加载提示对话框
    /**
     * 0 means idle. The timeout treats 1 or 2 as ready depending on releaseInAdvance, and stores 1
     * after a failed wait.
     */
    public static int loadingState = 0;  // 加载状态
    /**
     * Holds only the latest timer; a new request replaces the reference without cancelling the
     * previous timer.
     */
    public static CountDownTimer countDownTimer;
    public static int getLoadingState() {
        return loadingState;
    }
    public static CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }
    /**
     * The reference is kept after dismissal, so a later call dismisses the same layer again unless
     * a newer dialog replaced it.
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public static int setLoadingState(int loadingState) {
        AdManager.loadingState = loadingState;
        return loadingState;
    }

    /**
     * The callback gets onClose(true) at once for pro users, onShow and onClose with the reward
     * flag from the SDK, or onClose(true) from the timeout. With no network or a finishing
     * activity it gets nothing.
     */
    public static void showRewardVideoAd(Activity activity, String loadingText, boolean releaseInAdvance, RewardCallback callback) {

        if (activity.isFinishing()) {
            return;
        }
        // 无需展示广告或已是PRO用户时，直接回调
        if (AppUtil.isProUser()) {
            // isProUser is also true while ads are off or the app is in review, so those cases
            // skip the network check and the dialog.
            callback.onClose(true);
            return;
        }

        if (!isNetworkAvailable(activity)) {
            AppUtil.showToast(activity, "网络未连接，请连接网络！");
            return;
        }
        showLoadingDialog(activity, loadingText);
        //6秒后结束加载等待
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                // 关闭加载对话框
                dismissLoadingDialog();
                // 调用回调函数
                try {
                    // The ready value is 1 when releaseInAdvance is true and 2 otherwise. A failed
                    // wait stores 1, so a later releaseInAdvance call that times out finds 1 and
                    // calls onClose(true).
                    if(getLoadingState() == (releaseInAdvance ? 1 : 2)) {
                        setLoadingState(0);  // 重置加载状态
                        callback.onClose(true);
                    } else {
                        AppUtil.showToast(activity, "加载失败，请重试！");
                        setLoadingState(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        countDownTimer.start();

        Analytics.recordEventIfEnabled("002-1.30600.0-new2");
        // 展示激励视频广告
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean b) {
                // banAd is true while the video is on screen and is cleared again on close.
                PreferenceUtil.put("banAd", true);
                // onShow runs on the SDK's callback thread, before the UI-thread cleanup below.
                callback.onShow();
                // Cancelling the timer here keeps onFinish from also calling the callback once the
                // video has appeared. The dialog work is posted to the UI thread.
                activity.runOnUiThread(() -> {
                    setLoadingState(0);
                    if (getCountDownTimer() != null) {
                        getCountDownTimer().cancel();
                    }
                    dismissLoadingDialog();
                });
            }

            @Override
            public void onCloseRewardVideo(boolean isGetReward) {
                PreferenceUtil.put("banAd", false);
                Analytics.recordEventIfEnabled("003-1.30600.0-new3");
                // 广告关闭后延迟回调结果
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The no-argument Handler binds to the closing thread's Looper, so this
                        // runs there 100 ms after the close. The state is reset before the
                        // callback.
                        setLoadingState(0);  // 重置加载状态
                        callback.onClose(isGetReward);
                    }
                }, 100);
            }

            // Errors are ignored, so a failed video leaves the dialog up until the timer's
            // onFinish handles it.
            @Override
            public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {
            }

            @Override
            public void onGetReward(boolean b, int i, String s, int i1, String s1) {
            }
        });
    }

    /**
     * Shows the splash ad in containerView, and only skipNextPager reaches the callback. The
     * splash style comes from the config key splashAd, defaulting to one.
     */
    public static void showSplashAd(Activity activity, ViewGroup containerView, boolean mFromMain, SplashCallback callback) {
        if (activity.isFinishing()) {
            return;
        }
        Analytics.recordEventIfEnabled("004-1.30600.0-new4");
        BFYAdMethod.showSplashAd(activity, containerView, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), mFromMain, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
            @Override
            public void OnShow(boolean isDidLoadAd) {
                Analytics.recordEventIfEnabled("005-1.30600.0-new5");
            }

            @Override
            public void skipNextPager() {
                callback.skipNextPager();
            }

            @Override
            public void OnClick() {

            }

            @Override
            public void OnError(boolean isLoadAd, String action, int code) {

            }
        });
    }

    /**
     * Returns false for a null context or when there is no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            //获取手机所有连接管理对象
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //获取NetworkInfo对象
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                //判断网络是否可用
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Replaces the static reference on each call without dismissing an earlier dialog. Neither the
     * back key nor an outside touch closes it, so the timer or the show callback must.
     */
    public static void showLoadingDialog(Context context, String text) {
        loadingDialog = AnyLayer.with(context)
                .contentView(R.layout.dialog_loading_ad)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                .bindData(layer -> {
                    TextView textView = layer.getView(R.id.tv_text);
                    // An empty text keeps the layout's own label, and a null text throws
                    // NullPointerException when the layer binds.
                    if (!text.equals("")) {
                        textView.setText(text);
                    }
                    ImageView img = layer.getView(R.id.ivLoading);
                    // Spins the icon one full turn per second about its centre, linearly,
                    // repeating until the layer goes away.
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(1000);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    img.startAnimation(rotateAnimation);
                });
        loadingDialog.show();
    }
}
