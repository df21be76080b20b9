/*
 * Carries one result notice as seven plain strings: an id, a session id, a term and its name, two
 * further values and a URL. The constructor fills all of them at once and each has a getter and
 * setter; nothing is validated, converted or tied to another field.
 */
package com.jallelix.app.gfagzb.models;

public class ModelResultNotice {

    private String id;
    private String session_id;
    private String term;
    private String termname;
    private String gtmm;
    private String gtom;
    private String url;

    /**
     * Every parameter is a String, so arguments must follow the declared order. A swapped term and
     * termname, for instance, would compile and be kept without any error.
     */
    public ModelResultNotice(String id, String session_id, String term, String termname, String gtmm, String gtom, String url) {
        this.id = id;
        this.session_id = session_id;
        this.term = term;
        this.termname = termname;
        this.gtmm = gtmm;
        this.gtom = gtom;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getTermname() {
        return termname;
    }

    public void setTermname(String termname) {
        this.termname = termname;
    }

    public String getGtmm() {
        return gtmm;
    }

    public void setGtmm(String gtmm) {
        this.gtmm = gtmm;
    }

    public String getGtom() {
        return gtom;
    }

    public void setGtom(String gtom) {
        this.gtom = gtom;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
