/*
 * Holds one state string, read through getState.
 */
package com.zenlano.spreadsheet.bean;

public class PayStateBean {
    private String state;

    public String getState() {
        return state;
    }
}
