/*
 * Holds a response of a text field str plus a list of DataEntity rows, each with five String
 * values: a row id, a member name, a creation date, contents and an integral value. The class only
 * stores and returns these values; unset fields stay null and the list is handed back as the same
 * object that was set.
 */
package com.example.car.entity;

import java.util.List;

/**
 *描述：积分  Bean
 */
public class IntegralBean {

    private String str;
    private List<DataEntity> data;

    public void setStr(String str) {
        this.str = str;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStr() {
        return str;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Each entry keeps integral as a String, so summing or comparing points across the list means
     * parsing each value, and a null or non-numeric value has to be handled by the caller.
     */
    public static class DataEntity {

        private String rowid;
        private String mem_name;
        private String crtdate;
        private String contents;
        private String integral;

        public void setRowid(String rowid) {
            this.rowid = rowid;
        }

        public void setMem_name(String mem_name) {
            this.mem_name = mem_name;
        }

        public void setCrtdate(String crtdate) {
            this.crtdate = crtdate;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getRowid() {
            return rowid;
        }

        public String getMem_name() {
            return mem_name;
        }

        public String getCrtdate() {
            return crtdate;
        }

        public String getContents() {
            return contents;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
