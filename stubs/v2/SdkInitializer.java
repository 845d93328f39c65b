/*
 * Stand-in for the device-identifier SDK's set-up call, which is not served to this build. The
 * stand-in SDK needs no set-up, so it does nothing.
 */
package v2;

import android.content.Context;

public class SdkInitializer {
    public static void init(Context context) {
    }
}
