/*
 * Holds one child as eight fixed strings read back unchanged through the getters; the student,
 * class and session ids are kept as text, the same type as the string extras the dashboard reads.
 */
package com.jallelix.app.gfagzb.models;

/**
 * One child of the logged-in parent, as the children list receives it.
 */
public class ModelStudentsInfo {

    private String student_id;
    private String name;
    private String email;
    private String dob;
    private String photo;
    private String cname;
    private String class_id;
    private String session_id;

    /**
     * All eight parameters are Strings, so an id passed in a name slot still compiles; keep the
     * order student_id, name, email, dob, photo, cname, class_id, session_id.
     */
    public ModelStudentsInfo(String student_id, String name, String email, String dob, String photo, String cname, String class_id, String session_id) {
        this.student_id = student_id;
        this.name = name;
        this.email = email;
        this.dob = dob;
        this.photo = photo;
        this.cname = cname;
        this.class_id = class_id;
        this.session_id = session_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getCname() {
        return cname;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getSession_id() {
        return session_id;
    }
}
