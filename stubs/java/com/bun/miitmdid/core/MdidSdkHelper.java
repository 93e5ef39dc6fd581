package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the device-identifier SDK. Its cert is a licence issued for one app's package;
 * this stand-in accepts none, so InitSdk answers 1008616 (cert not init or check not pass).
 */
public final class MdidSdkHelper {
    public static boolean InitCert(Context context, String pem) {
        return false;
    }

    public static int InitSdk(Context context, boolean async, boolean oaid, boolean vaid, boolean aaid,
                              IIdentifierListener listener) {
        return 1008616;
    }
}
