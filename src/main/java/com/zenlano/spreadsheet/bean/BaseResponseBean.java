/*
 * Generic reply wrapper: data holds the typed payload, which callers check for null, beside a
 * separate out_trade_no string.
 */
package com.zenlano.spreadsheet.bean;

public class BaseResponseBean<T> {
    private T data;
    private String out_trade_no;

    public T getData() {
        return data;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
