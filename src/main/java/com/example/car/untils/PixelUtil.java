/*
 * Converts between pixels and density-independent (dp) or scale-independent (sp) units from the
 * screen's display metrics; each conversion has one overload that reads a shared application
 * context and one that takes the caller's context.
 */
package com.example.car.untils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.example.car.serve.MyApplication;

/**
 * px dp sp 转换的工具类
 */
public class PixelUtil {
    /**
     * Read once when the class is first initialized, so the one-argument overloads use whatever
     * application instance existed at that moment.
     */
    private static Context mContext = MyApplication.getInstance();

    /**
     * dp转px
     *
     */
    @SuppressLint("NewApi")
    public static int dp2px(float dp) {
        float density = mContext.getResources().getDisplayMetrics().densityDpi;
        // densityDpi divided by 160 gives the scale factor, and adding 0.5 before the int cast
        // rounds to the nearest pixel: 10 dp at 420 dpi is 26.25, plus 0.5 gives 26.75, cast to
        // 26.
        int px = (int) (dp * (density / 160) + 0.5f);
        return px;
    }

    @SuppressLint("NewApi")
    public static int dp2px(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        int px = (int) (dp * (density / 160) + 0.5f);
        return px;
    }

    /**
     * px转dp
     *
     */
    @SuppressLint("NewApi")
    public static int px2dp(float px) {
        float density = mContext.getResources().getDisplayMetrics().densityDpi;
        // This is the inverse of dp2px: 45 px at 480 dpi gives 15, plus 0.5 is 15.5, truncated to
        // 15.
        int dp = (int) (px * 160 / density + 0.5f);
        return dp;
    }

    @SuppressLint("NewApi")
    public static int px2dp(float px, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        int dp = (int) (px * 160 / density + 0.5f);
        return dp;
    }

    /**
     * px转sp
     *
     */
    public static int px2sp(float px) {
        float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        int sp = (int) (px / fontScale + 0.5f);
        return sp;
    }

    public static int px2sp(float px, Context context) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int sp = (int) (px / fontScale + 0.5f);
        return sp;
    }

    /**
     * sp转px
     *
     */
    public static int sp2px(float sp) {
        // The scale comes from the system-wide resources rather than from a context.
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        int px = (int) (sp * fontScale + 0.5f);
        return px;
    }

    public static int sp2px(float sp, Context context) {
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        int px = (int) (sp * fontScale + 0.5f);
        return px;
    }

}
