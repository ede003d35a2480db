/*
 * A search hit with an id, a name and two image strings, image and big_image; the same fields as
 * TemplatesBean.
 */
package com.zenlano.spreadsheet.bean;

public class SearchBean {
    private int id;
    private String name;
    private String image;
    private String big_image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getBig_image() {
        return big_image;
    }
}
