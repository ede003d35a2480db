/*
 * A stored spreadsheet record: ids for the record, the user and the file, its name and type,
 * creation time as a long, view and edit URLs, a save_success string and a letter string. Being
 * Serializable, a whole instance can be put into an Intent or Bundle as a single extra.
 */
package com.zenlano.spreadsheet.bean;

import java.io.Serializable;

public class MyExcelBean implements Serializable {
    private String unique_id;
    private String user_id;
    private String file_id;
    private String name;
    private String file_type;
    private long created_time;
    private String url;
    private String edit_url;
    private String save_success;
    private String letter;

    public String getUnique_id() {
        return unique_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getName() {
        return name;
    }

    public String getFile_type() {
        return file_type;
    }

    public long getCreated_time() {
        return created_time;
    }

    public String getUrl() {
        return url;
    }

    public String getEdit_url() {
        return edit_url;
    }

    public String getSave_success() {
        return save_success;
    }

    public String getLetter() {
        return letter;
    }
}
