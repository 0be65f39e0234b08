/*
 * Computes screen size and a centred rectangle. getCenterRect reads the orientation through
 * isPortrait and the pixel size through getScreenSize. It then centres a strip of the given length
 * along the width in portrait, or along the height in landscape.
 */
package app.display;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtil {


    /**
     * 获取手机屏幕宽高
     */
    public static int[] getScreenSize(Context context){
        // Index 0 holds the width and index 1 the height, both in pixels for the current rotation.
        int[] size=new int[2];
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels  = metrics.heightPixels;
        // getMetrics may leave out system decorations such as the navigation bar, so on API 17 and
        // later the full size from getRealSize replaces it. Any failure of the reflective call
        // keeps the metrics values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                widthPixels = realSize.x;
                heightPixels = realSize.y;
            } catch (Throwable ignored) {
            }
        }
        size[0] =widthPixels ;
        size[1] = heightPixels;
        return size;
    }

    /**
     * 竖屏
     */
    public static boolean isPortrait(Context mActivity) {
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) return true;
        else return false;
    }

    /**
     * 按给定宽度获取屏幕中居中的区域（竖屏水平居中，横屏垂直居中）
     */
    public static Rect getCenterRect(Context context,int EditTextWidth,int Height){
        int left=0,top=0;
        int[] screenSize=getScreenSize(context);
        int screenWidth=screenSize[0];
        int screenHeight=screenSize[1];
        if(isPortrait(context)){
            // E.g. width 1080, EditTextWidth 600, Height 100 gives left 240 and
            // Rect(240,0,840,100). A strip wider than the screen gives a negative left.
            left=(screenWidth-EditTextWidth)/2;
            top=0;
            return new Rect(left, top, left+EditTextWidth, top+Height);
        }else{
            left=0;
            // Landscape swaps the axes: with height 1080 the same call gives Rect(0,240,100,840),
            // so Height becomes the rectangle's width.
            top=(screenHeight-EditTextWidth)/2;
            return new Rect(left, top, left+Height, top+EditTextWidth);
        }
    }
}
