/*
 * Holds a response with a text field str and a list of DataEntity rows describing a user: an id,
 * names, level and type strings, image references, a QR code, a manage flag, a discount and an
 * integration count. Only two fields are primitives, so they read as 0 when never set, while every
 * String field reads as null. Nothing is derived or checked, and getData returns the same list
 * object that was stored.
 */
package com.example.car.entity;

import java.util.List;

public class LoginBean {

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
     * A single row of the response. A caller reading the first user typically has to check that
     * data is non-null and non-empty first, because this class creates no list of its own.
     */
    public static class DataEntity {

        /**
         * Primitive long, so an unset id is 0 rather than null and cannot be told apart from a
         * real id of 0.
         */
        private long id;
        private String nickname;
        private String userlevel;
        private String usertype;
        private String headimg;
        /**
         * Kept as int, unlike the other count-like values here, so it can be used in arithmetic
         * directly; an unset value reads as 0.
         */
        private int integration;
        private String qrcode;
        private String logoimg;
        private String sup_name;
        /**
         * Stored as a String, so any yes/no test on it is a string comparison whose accepted
         * values this class does not define.
         */
        private String ismanage;
        /**
         * A String with no numeric parsing, so applying it as a rate or amount needs conversion
         * and null handling by the caller.
         */
        private String discount;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getIsmanage() {
            return ismanage;
        }

        public void setIsmanage(String ismanage) {
            this.ismanage = ismanage;
        }

        public String getSup_name() {
            return sup_name;
        }

        public void setSup_name(String sup_name) {
            this.sup_name = sup_name;
        }

        public String getLogoimg() {
            return logoimg;
        }

        public void setLogoimg(String logoimg) {
            this.logoimg = logoimg;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(String userlevel) {
            this.userlevel = userlevel;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getIntegration() {
            return integration;
        }

        public void setIntegration(int integration) {
            this.integration = integration;
        }
    }
}
