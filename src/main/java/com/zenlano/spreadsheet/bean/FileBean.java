/*
 * One file entry: name, path, type string, last-modified time as a long, and a uri string, all
 * read-only through getters.
 */
package com.zenlano.spreadsheet.bean;

public class FileBean {
    private String name;
    private String path;
    private String file_type;
    private long lastModified;
    private String uri;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getFile_type() {
        return file_type;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getUri() {
        return uri;
    }
}
