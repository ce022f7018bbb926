/*
 * Callback that hands a Context to its listener once ready.
 */
package com.melsalia.merchent;

import android.content.Context;

public interface ContextCallback {
    void onContextReady(Context context);
}
