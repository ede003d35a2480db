/*
 * An EventBus message: a string key such as EVENT_REFRESH_USER or EVENT_LOGIN_OUT, plus an
 * optional value that is null in both of those posts.
 */
package com.zenlano.spreadsheet.bean;

public class EventBusMessageEvent {
    private String mMessage;
    private Object mValue;

    public EventBusMessageEvent(String message, Object value) {
        mMessage = message;
        mValue = value;
    }

    public String getmMessage() {
        return mMessage;
    }

    public Object getmValue() {
        return mValue;
    }
}
