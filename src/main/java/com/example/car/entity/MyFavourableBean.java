/*
 * Holds a response with a text field str and a list of DataEntity rows, each describing one entry
 * with a row id, id, supplier name, price, creation date, description, type, a start and an end of
 * a validity period, and a numeric supplier id. Every field except supid is a String, so checking
 * whether today falls between validitystar and validityend requires the caller to parse both
 * values. Unset String fields are null, supid defaults to 0, and the list returned is the same
 * object passed to setData.
 */
package com.example.car.entity;

import java.io.Serializable;
import java.util.List;

/**
 *描述：我的界面  优惠券数据
 */
public class MyFavourableBean {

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
     * Implements Serializable, and its fields are Strings and one long, so a single entry can be
     * written through Java serialization, for example when it has to be stored or sent on its own;
     * the outer class does not implement it.
     */
    public static class DataEntity implements Serializable {

        private String rowid;
        private String id;
        private String sup_name;
        /**
         * The price is text and is not parsed here; a caller doing arithmetic with it must convert
         * it and handle null.
         */
        private String price;
        private String crtdate;
        /**
         * The field and its accessors are spelled descption, and any name-based mapping must use
         * that exact spelling.
         */
        private String descption;
        /**
         * 优惠券类型
         */
        private String sup_type;
        /**
         * 有效时间起
         */
        private String validitystar;
        /**
         * 有效时间止
         */
        private String validityend;

        /**
         * A primitive long kept next to the String sup_name; an unset value reads as 0, and
         * nothing here ties it to the name.
         */
        private long supid;

        public long getSupid() {
            return supid;
        }

        public void setSupid(long supid) {
            this.supid = supid;
        }

        public String getSup_type() {
            return sup_type;
        }

        public void setSup_type(String sup_type) {
            this.sup_type = sup_type;
        }

        public String getValiditystar() {
            return validitystar;
        }

        public void setValiditystar(String validitystar) {
            this.validitystar = validitystar;
        }

        public String getValidityend() {
            return validityend;
        }

        public void setValidityend(String validityend) {
            this.validityend = validityend;
        }

        public void setRowid(String rowid) {
            this.rowid = rowid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSup_name(String sup_name) {
            this.sup_name = sup_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setCrtdate(String crtdate) {
            this.crtdate = crtdate;
        }

        public void setDescption(String descption) {
            this.descption = descption;
        }

        public String getRowid() {
            return rowid;
        }

        public String getId() {
            return id;
        }

        public String getSup_name() {
            return sup_name;
        }

        public String getPrice() {
            return price;
        }

        public String getCrtdate() {
            return crtdate;
        }

        public String getDescption() {
            return descption;
        }
    }
}
