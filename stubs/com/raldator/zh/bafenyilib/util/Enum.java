// Stand-in for the maker's SDK (not served by any registry): its enum holder.
package com.raldator.zh.bafenyilib.util;

public class Enum {

    /** Result of BFYMethod.getUpdateType. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeNormal
    }

    /** Pages BFYMethod.openUrl can open; the address is the param named like the constant. */
    public enum UrlType {
        UrlTypePrivacy,
        UrlTypeUserAgreement
    }
}
