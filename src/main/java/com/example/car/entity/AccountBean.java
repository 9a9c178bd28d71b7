/*
 * Holds one string plus a list of nested records, each record carrying six plain string values
 * behind a getter and setter apiece, with no validation, conversion or copying anywhere. Every
 * field stays null until its setter is called. A list passed to setData is stored as the same
 * object that getData later returns, so edits a caller makes to that list are visible through the
 * bean.
 */
package com.example.car.entity;

import java.util.List;

public class AccountBean {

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
     * Every value, brithday included, is kept as a raw String, so its format is whatever the code
     * filling it supplies.
     */
    public static class DataEntity {

        private String headimg;
        private String mobilephone;
        private String realname;
        private String brithday;
        private String sex;
        private String nickname;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setBrithday(String brithday) {
            this.brithday = brithday;
        }

        public void setMobilephone(String mobilephone) {
            this.mobilephone = mobilephone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getRealname() {
            return realname;
        }

        public String getBrithday() {
            return brithday;
        }

        public String getMobilephone() {
            return mobilephone;
        }
    }
}
