/*
 * Holds a response of a text field str and a list of DataEntity rows, each with an id, a title and
 * a creation date, all Strings. Unset fields stay null and getData returns the same list that was
 * stored.
 */
package com.example.car.entity;

import java.util.List;

/**
 *描述：朋友  点赞列表 点赞  Bean
 */
public class PostBean {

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
     * One row; the date is plain text, so ordering rows by time needs parsing by the caller.
     */
    public static class DataEntity {

        private String id;
        private String title;
        private String crtdate;

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCrtdate() {
            return crtdate;
        }

        public void setCrtdate(String crtdate) {
            this.crtdate = crtdate;
        }

        public String getId() {
            return id;
        }
    }
}
