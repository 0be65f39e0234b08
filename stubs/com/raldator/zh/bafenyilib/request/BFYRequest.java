// Stand-in for the maker's SDK (not served by any registry): config server requests, answered locally.
package com.raldator.zh.bafenyilib.request;

import android.content.Context;

import com.raldator.zh.bafenyilib.config.BFYConfig;

public class BFYRequest {

    /** Answers at once with the local time in seconds. */
    public static void getTimeStamp(BFYRequestListener.TimeStampResult result) {
        result.onResult(true, String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** Records timeStamp as the last update time (see BFYConfig.getLastUpdateTime) and answers true. */
    public static void getParams(String timeStamp, String lastUpdateTime, BFYRequestListener.GetParamsResult result) {
        BFYConfig.getContext().getSharedPreferences("bfy_params", Context.MODE_PRIVATE)
                .edit().putString("last_update_time", timeStamp).apply();
        result.onResult(true);
    }
}
