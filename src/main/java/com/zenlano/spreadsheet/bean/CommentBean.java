/*
 * A comment entry with an int icon, a name, two labels and content text. Every field has only a
 * getter and a setter, so a new instance has icon 0 and null strings until each one is set.
 */
package com.zenlano.spreadsheet.bean;

public class CommentBean {
    private int icon;
    private String name;
    private String label1;
    private String label2;
    private String content;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel1() {
        return label1;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public String getLabel2() {
        return label2;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
