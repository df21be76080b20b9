/*
 * Holds one attendance day as five fixed strings; the codes are kept as received, so any check on
 * them is a text comparison.
 */
package com.jallelix.app.gfagzb.models;

/**
 * One attendance day; isHoliday and attenstatus are the server's codes as text.
 */
public class ModelAttendance {

    private String isHoliday;
    private String remarks;
    private String className;
    private String attDate;
    private String attenstatus;

    /**
     * All five parameters are Strings, so the compiler will not catch two arguments swapped in a
     * call.
     */
    public ModelAttendance(String isHoliday, String remarks, String className, String attDate, String attenstatus) {
        this.isHoliday = isHoliday;
        this.remarks = remarks;
        this.className = className;
        this.attDate = attDate;
        this.attenstatus = attenstatus;
    }

    public String getIsHoliday() {
        return isHoliday;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAttDate() {
        return attDate;
    }

    public String getAttenstatus() {
        return attenstatus;
    }
}
