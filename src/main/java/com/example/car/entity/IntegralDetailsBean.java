/*
 * Reply of the points-product detail request: a str status and a list holding product records with
 * title, integral and price values, image path, contents text and state.
 */
package com.example.car.entity;

import java.io.Serializable;
import java.util.List;

/**
 *描述：积分商品详情 Bean (JFProductDetail); the entry travels in a Bundle as "entity".
 */
public class IntegralDetailsBean {

    private String str;
    private List<DataEntity> data;

    public String getStr() {
        return str;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Being Serializable is what lets one record be stored in a Bundle.
     */
    public static class DataEntity implements Serializable {
        private String id;
        private String title;
        /**
         * integral and price are Strings; any arithmetic on them needs parsing first.
         */
        private String integral;
        private String price;
        private String img;
        private String contents;
        private String state;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntegral() {
            return integral;
        }

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }

        public String getContents() {
            return contents;
        }

        public String getState() {
            return state;
        }
    }
}
