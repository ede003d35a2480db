/*
 * A privilege entry with an int icon, a title and content, each with a getter and setter so that
 * entries can be built in code.
 */
package com.zenlano.spreadsheet.bean;

public class PrivilegeBean {
    private int icon;
    private String title;
    private String content;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
