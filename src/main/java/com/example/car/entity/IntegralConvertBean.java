/*
 * Reply of the exchange-record request: a str status and a list of records, each with title,
 * integral value, creation time text, logo path and state.
 */
package com.example.car.entity;

import java.util.List;

/**
 *描述：兑换记录 Bean (OrderRecord); state 0 is 进行中.
 */
public class IntegralConvertBean {

    private String str;
    private List<DataEntity> data;

    public String getStr() {
        return str;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        /**
         * Separate from id: id names this record, productid the product it refers to.
         */
        private String productid;
        private String title;
        private String crtdate;
        private String integral;
        private String logo;
        /**
         * An int, unlike the String status fields of the other beans, so it is compared as a
         * number rather than as text.
         */
        private int state;

        public String getId() {
            return id;
        }

        public String getProductid() {
            return productid;
        }

        public String getTitle() {
            return title;
        }

        public String getCrtdate() {
            return crtdate;
        }

        public String getIntegral() {
            return integral;
        }

        public String getLogo() {
            return logo;
        }

        public int getState() {
            return state;
        }
    }
}
