/*
 * A course item: title, content text and two URL strings, one for an image and one for a video,
 * with getters only.
 */
package com.zenlano.spreadsheet.bean;

public class CourseBean {
    private String title;
    private String content;
    private String image_url;
    private String video_url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getVideo_url() {
        return video_url;
    }
}
