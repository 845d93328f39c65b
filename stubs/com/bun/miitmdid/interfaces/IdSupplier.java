/*
 * Stand-in for the device-identifier SDK's id holder, which is not served to this build.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
