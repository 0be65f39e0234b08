/*
 * Static helpers for a tax screen: a 500 ms click throttle, a view-height adjustment, a loose
 * numeric check and a centered dialog. adjustHeightToInsets hands b.b().a a lambda that forwards
 * its argument to applyInsetHeight. showTaxDialog first hides the keyboard, then shows an AnyLayer
 * dialog filled with random figures; one button closes the dialog and also finishes the activity,
 * while two others only close it.
 */
package tax.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.raldator.security.SecurityVerify;
import com.raldator.tax.ui.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import h.j.a.a;
import h.j.a.b;

import java.util.Random;
import java.util.regex.Pattern;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 *
 * 工具类
 */

public class TaxDialogHelper {
    public static float spareFloat1 = 0f;
    public static float spareFloat2 = 0f;
    public static float spareFloat3 = 0f;
    public static float spareFloat4 = 0f;
    public static float spareFloat5 = 0f;

    //间隔0.5秒
    public static long lastClickTime;//上次点击的时间
    /**
     * Returns true when less than 500 ms separate this call from the last accepted one, and only
     * accepted calls update lastClickTime. Example: calls at 1000, 1300 and 1600 ms give false,
     * true, false, since 1300 is 300 ms after 1000 and 1600 is 600 ms after it.
     */
    public synchronized static boolean isRapidClick() {// 是否快速点击
        long curClickTime = System.currentTimeMillis();
        if ((Math.abs(curClickTime - lastClickTime)) < 500) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }


    public static void adjustHeightToInsets(Activity activity, View view) {
        b.b().a(activity);
        b.b().a(activity, insets -> applyInsetHeight(view,insets));
    }

    public static void applyInsetHeight(View view,a.b insets){
        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // The height becomes the bottom value of the first entry in insets.b only when insets.a is
        // set and the list is non-empty. Otherwise it falls back to 10 dp; for example, density
        // 2.75 gives 27.5 + 0.5, which truncates to 28 px.
        if(insets.a  && insets.b.size() >0){
            lp.height = insets.b.get(0).bottom;
        }else{
            DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
            lp.height = (int)(display.density * 10f + 0.5f);
        }
        view.setLayoutParams(lp);

    }

    public static boolean isNumeric(String str) {
        // Accepts an optional leading sign followed only by digits and dots, such as "-12.5";
        // letters, spaces or a comma make the match fail.
        Pattern pattern = Pattern.compile("^[-+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }

    public static void showTaxDialog(BFYBaseActivity activity, String securityCode) {

        View mView = activity.getCurrentFocus();//获取当前的焦点控件
        if (mView != null) {
            ((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mView.getWindowToken(), 0);
            //如果当前页面存在输入框，则先调用系统方法隐藏输入框
        }

        // Touching outside the dialog closes it, but the back key does not.
        AnyLayer
                .with(activity)
                .contentView(R.layout.dialog_tax_back)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.black_60))
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .bindData(layer -> {
                    TextView tvSecurity = layer.getView(R.id.tvSecurity);
                    // The security label is hidden when SecurityVerify accepts the package name
                    // with this code, and shown otherwise.
                    tvSecurity.setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), securityCode) ? View.GONE : View.VISIBLE);
                    TextView title = layer.getView(R.id.tv_title);
                    TextView numMoney = layer.getView(R.id.tv_result);
                    Random random = new Random();

                    // nextInt(3000000) yields 0 to 2999999, so the count ranges from 1000000 to
                    // 3999999.
                    int number = random.nextInt(3000000) + 1000000;
                    title.setText("全国已有" + number + "人，参与年度申报\n人均退款：");

                    // Scales [0,1) to [600,1900) and prints two decimals; for example, 0.5 gives
                    // 1250.00.
                    double numArgs = random.nextDouble() * (1900 - 600) + 600;
                    numMoney.setText(String.format("%.2f", numArgs));
                })
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {//自定义弹窗显示隐藏动画
                        return AnimHelper.createAlphaInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createAlphaOutAnim(view);
                    }
                })

                .onClickToDismiss((layer, v) -> activity.finish(), R.id.tv_pop)//点击后关闭弹窗并结束页面
                .onClickToDismiss(R.id.tv_done,R.id.iv_back)
                .show();

    }

}
