/*
 * User record stored as Gson JSON; mobile is null when the saved JSON lacks it.
 */
package com.example.funrunpassenger.bean.response;

public class UserBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
