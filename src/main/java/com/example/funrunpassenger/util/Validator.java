/*
 * Each check shows a toast and returns false on failure, and returns true otherwise.
 */
package com.example.funrunpassenger.util;

import android.content.Context;

import com.example.funrunpassenger.R;

public class Validator {

    //1开头的11位数字
    public static boolean checkPhone(Context context, String phone) {
        // matches needs the whole string, so "13800000000" passes and "1380000000" fails.
        return phone.matches("1\\d{10}") || fail(context, R.string.phone_error);
    }

    public static boolean checkPassword(Context context, String password, String confirmPassword) {
        // Length comes first, so short matching passwords such as "12345" report too short.
        return password.length() < 6 ? fail(context, R.string.password_short)
                : password.equals(confirmPassword) || fail(context, R.string.password_differ);
    }

    private static boolean fail(Context context, int resId) {
        ToastUtil.show(context, resId);
        return false;
    }
}
