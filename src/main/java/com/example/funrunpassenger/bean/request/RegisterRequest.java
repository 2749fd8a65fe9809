/*
 * Groups the four sign-up form values in Params; JsonBody serializes them with Gson, so these
 * field names become the JSON keys the register endpoint reads.
 */
package com.example.funrunpassenger.bean.request;

public class RegisterRequest {

    public static class Params {
        private String phone, authCode, password, confirmPassword;

        public Params(String phone, String authCode, String password, String confirmPassword) {
            this.phone = phone;
            this.authCode = authCode;
            this.password = password;
            this.confirmPassword = confirmPassword;
        }
    }
}
