/*
 * Reply of the points-store product list: a str status and a list of products, each with id,
 * title, remark text, integral value and logo path.
 */
package com.example.car.entity;

import java.util.List;

/**
 *描述：积分商城 商品 Bean (JFProductIndex)
 */
public class IntegralStoreBean {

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
        private String title;
        private String remark;
        /**
         * Kept as a String, so ordering by it needs parsing: as text "100" sorts before "90"
         * because '1' precedes '9'.
         */
        private String integral;
        private String logo;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getIntegral() {
            return integral;
        }

        public String getLogo() {
            return logo;
        }
    }
}
