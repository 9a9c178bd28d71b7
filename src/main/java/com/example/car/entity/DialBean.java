/*
 * Holds one string and a list of nested records, each made of eleven string fields with plain
 * accessors, so every value, including price, limit and the two validity bounds, is stored as text
 * without parsing or range checks. Fields stay null until set, and the list is kept and returned
 * by reference rather than copied.
 */
package com.example.car.entity;

import java.util.List;

/**
 * 优惠券实体类
 */
public class DialBean {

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

    public static class DataEntity {

        /**
         * This record's own id is separate from sup_id; the bean never relates the two, nor sup_id
         * to sup_name or sup_type.
         */
        private String id;
        private String sup_id;
        private String sup_name;
        private String tieles;
        private String descption;
        private String benefitcount;
        /**
         * Held as a String, so comparing or adding limits, counts or prices needs a numeric parse
         * by the caller, which throws on empty or non-numeric text.
         */
        private String limit;
        private String price;
        /**
         * Start and end of validity are separate strings; nothing here enforces that the start is
         * before the end or that either is present.
         */
        private String validitystar;
        private String validityend;
        private String sup_type;

        public String getSup_type() {
            return sup_type;
        }

        public void setSup_type(String sup_type) {
            this.sup_type = sup_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSup_id(String sup_id) {
            this.sup_id = sup_id;
        }

        public void setSup_name(String sup_name) {
            this.sup_name = sup_name;
        }

        public void setTieles(String tieles) {
            this.tieles = tieles;
        }

        public void setDescption(String descption) {
            this.descption = descption;
        }

        public void setBenefitcount(String benefitcount) {
            this.benefitcount = benefitcount;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setValiditystar(String validitystar) {
            this.validitystar = validitystar;
        }

        public void setValidityend(String validityend) {
            this.validityend = validityend;
        }

        public String getId() {
            return id;
        }

        public String getSup_id() {
            return sup_id;
        }

        public String getSup_name() {
            return sup_name;
        }

        public String getTieles() {
            return tieles;
        }

        public String getDescption() {
            return descption;
        }

        public String getBenefitcount() {
            return benefitcount;
        }

        public String getLimit() {
            return limit;
        }

        public String getPrice() {
            return price;
        }

        public String getValiditystar() {
            return validitystar;
        }

        public String getValidityend() {
            return validityend;
        }
    }
}
