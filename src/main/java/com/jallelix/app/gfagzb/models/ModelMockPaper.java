/*
 * Holds one mock paper as nine fixed strings, with the same fields in the same constructor order
 * as an assignment row, read back unchanged through the getters.
 */
package com.jallelix.app.gfagzb.models;

/**
 * One mock paper row; url is empty when it has no attachment.
 */
public class ModelMockPaper {

    private String id;
    private String className;
    private String subject;
    private String topic;
    private String assignDate;
    private String subDate;
    private String url;
    private String issueDate;
    private String issuedBy;

    /**
     * Every argument is a String, so swapped dates, or a subject and topic passed the wrong way
     * round, compile silently; keep the order id, className, subject, topic, assignDate, subDate,
     * url, issueDate, issuedBy.
     */
    public ModelMockPaper(String id, String className, String subject, String topic, String assignDate, String subDate, String url, String issueDate, String issuedBy) {
        this.id = id;
        this.className = className;
        this.subject = subject;
        this.topic = topic;
        this.assignDate = assignDate;
        this.subDate = subDate;
        this.url = url;
        this.issueDate = issueDate;
        this.issuedBy = issuedBy;
    }

    public String getSubject() {
        return subject;
    }

    public String getTopic() {
        return topic;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public String getSubDate() {
        return subDate;
    }

    public String getUrl() {
        return url;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getIssuedBy() {
        return issuedBy;
    }
}
