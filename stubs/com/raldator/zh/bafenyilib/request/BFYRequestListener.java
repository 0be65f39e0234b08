// Stand-in for the maker's SDK (not served by any registry): callbacks of the config requests.
package com.raldator.zh.bafenyilib.request;

public interface BFYRequestListener {

    interface TimeStampResult {
        void onResult(boolean success, String timeStamp);
    }

    interface GetParamsResult {
        void onResult(boolean success);
    }
}
