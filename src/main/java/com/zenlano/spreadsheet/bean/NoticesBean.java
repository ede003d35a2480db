package com.zenlano.spreadsheet.bean;

import java.util.List;

/**
 * Wraps a list of notice strings; the list stays null when never filled.
 */
public class NoticesBean {
    private List<String> notices;

    public List<String> getNotices() {
        return notices;
    }
}
