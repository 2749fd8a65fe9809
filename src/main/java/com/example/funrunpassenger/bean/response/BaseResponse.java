/*
 * Gson fills code and msg from server replies; the shown backend sends code 1 for success and 0
 * otherwise.
 */
package com.example.funrunpassenger.bean.response;

public class BaseResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
