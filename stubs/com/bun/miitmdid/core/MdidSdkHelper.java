/*
 * Stand-in for the device-identifier SDK's entry point, which is not served to this build. It
 * answers as on a device that has no identifier service, so the caller makes its own id.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static void InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        listener.OnSupport(false, null);
    }
}
