/*
 * Stand-in for the device-identifier SDK's callback, which is not served to this build.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
