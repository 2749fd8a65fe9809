/*
 * Reads this app's version name from the package manager, giving an empty string if the lookup
 * throws.
 */
package com.example.funrunpassenger.device;

import android.content.Context;

public class AppInfo {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
