/*
 * Holds one exam notice as six fixed strings, like a circular but without a class, read back
 * unchanged through the getters.
 */
package com.jallelix.app.gfagzb.models;

/**
 * One exam notice row; url is empty when it has no attachment.
 */
public class ModelExamNotice {

    private String id;
    private String date;
    private String heading;
    private String content;
    private String url;
    private String issued_by;

    /**
     * All six parameters are Strings, so swapped arguments compile without warning; the order is
     * id, date, heading, content, url, issued_by.
     */
    public ModelExamNotice(String id, String date, String heading, String content, String url, String issued_by) {
        this.id = id;
        this.date = date;
        this.heading = heading;
        this.content = content;
        this.url = url;
        this.issued_by = issued_by;
    }

    public String getDate() {
        return date;
    }

    public String getHeading() {
        return heading;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getIssued_by() {
        return issued_by;
    }
}
