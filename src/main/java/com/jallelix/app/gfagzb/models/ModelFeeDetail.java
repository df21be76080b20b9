/*
 * Holds one fee record as seven strings, which the constructor sets together and which can then be
 * read or replaced one at a time through getter and setter pairs. No field is parsed, checked or
 * derived from another. Amounts such as the payable fee, payment and balance stay as text, and any
 * arithmetic on them is left to callers.
 */
package com.jallelix.app.gfagzb.models;

public class ModelFeeDetail {

    private String payble_fee;
    private String pay;
    private String balance;
    private String lstyrbal;
    private String fee_mnt_name;
    private String added_date;
    private String fee_mnt_id_last;

    /**
     * Each value is stored exactly as given, null included. All seven parameters are Strings, so
     * callers must keep this order, because a swapped pair still compiles and is stored silently.
     */
    public ModelFeeDetail(String payble_fee, String pay, String balance, String lstyrbal, String fee_mnt_name, String added_date, String fee_mnt_id_last) {
        this.payble_fee = payble_fee;
        this.pay = pay;
        this.balance = balance;
        this.lstyrbal = lstyrbal;
        this.fee_mnt_name = fee_mnt_name;
        this.added_date = added_date;
        this.fee_mnt_id_last = fee_mnt_id_last;
    }

    public String getPayble_fee() {
        return payble_fee;
    }

    public void setPayble_fee(String payble_fee) {
        this.payble_fee = payble_fee;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getLstyrbal() {
        return lstyrbal;
    }

    public void setLstyrbal(String lstyrbal) {
        this.lstyrbal = lstyrbal;
    }

    public String getFee_mnt_name() {
        return fee_mnt_name;
    }

    public void setFee_mnt_name(String fee_mnt_name) {
        this.fee_mnt_name = fee_mnt_name;
    }

    public String getAdded_date() {
        return added_date;
    }

    public void setAdded_date(String added_date) {
        this.added_date = added_date;
    }

    public String getFee_mnt_id_last() {
        return fee_mnt_id_last;
    }

    public void setFee_mnt_id_last(String fee_mnt_id_last) {
        this.fee_mnt_id_last = fee_mnt_id_last;
    }
}
