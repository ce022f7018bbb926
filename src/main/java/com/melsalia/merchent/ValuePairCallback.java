/*
 * Callback that delivers one string key and its value per call.
 */
package com.melsalia.merchent;

public interface ValuePairCallback {
    void onValuesReceived(String key, String value);
}
