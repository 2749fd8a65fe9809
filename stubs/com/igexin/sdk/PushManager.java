/*
 * unBindAlias only checks that alias is non-null.
 */
package com.igexin.sdk;

import android.content.Context;

// 个推推送 SDK 的替身
public class PushManager {

    public static PushManager getInstance() {
        return new PushManager();
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return alias != null;
    }
}
