/*
 * Holds one phone field, which Gson turns into a phone query parameter.
 */
package com.example.funrunpassenger.bean.request;

public class GetCodeRequest {
    private String phone;

    public GetCodeRequest(String phone) {
        this.phone = phone;
    }
}
