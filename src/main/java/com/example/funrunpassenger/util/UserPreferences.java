/*
 * Keeps the user as one Gson JSON string under key "user" in the private preferences file "user"
 * (mode 0).
 */
package com.example.funrunpassenger.util;

import android.content.Context;

import com.example.funrunpassenger.bean.response.UserBean;
import com.google.gson.Gson;

public class UserPreferences {

    public static void saveUser(Context context, UserBean user) {
        context.getSharedPreferences("user", 0).edit().putString("user", new Gson().toJson(user)).apply();
    }

    public static UserBean getUser(Context context) {
        // With nothing saved this parses "{}", a UserBean whose mobile is null, so a missing entry
        // never gives a null bean.
        return new Gson().fromJson(context.getSharedPreferences("user", 0).getString("user", "{}"), UserBean.class);
    }
}
