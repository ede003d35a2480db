/*
 * A reply holding one boolean, save_result, read through isSave_result.
 */
package com.zenlano.spreadsheet.bean;

public class FeedBackBean {
    private boolean save_result;

    public boolean isSave_result() {
        return save_result;
    }
}
