/*
 * Holds a response of a text field str and a list of DataEntity rows, each with seven String
 * values for an item and two extra int fields, check and num, that start at 0 and 1 on every new
 * row. The String fields are filled by setters and are null until set; the two int fields keep
 * their starting values until changed. Prices, counts and freight are text, so working out a total
 * requires parsing them.
 */
package com.example.car.entity;

import java.util.List;

/**
 *描述：购物车 Bean
 */
public class ShopCarBean {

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

        private String id;
        private String logo;
        private String productname;
        private String prices;
        /**
         * counts is text and num is a separate int; nothing here copies one into the other or
         * keeps them equal.
         */
        private String counts;
        private String freight;
        private String productid;

        //本地添加的属性，标记是否被选中
        private int check = 0;
        /**
         * Starts at 1 on every new row, so a fresh row reports a quantity of 1 rather than 0; the
         * setter accepts any int, including 0 or negatives.
         */
        private int num = 1;

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public int getCheck() {
            return check;
        }

        /**
         * Any int is accepted; nothing here limits it to 0 and 1, so all code reading the flag
         * must agree on what values mean selected.
         */
        public void setCheck(int check) {
            this.check = check;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setCounts(String counts) {
            this.counts = counts;
        }

        public void setPrices(String prices) {
            this.prices = prices;
        }

        public String getId() {
            return id;
        }

        public String getProductname() {
            return productname;
        }

        public String getLogo() {
            return logo;
        }

        public String  getCounts() {
            return counts;
        }

        public String getPrices() {
            return prices;
        }
    }
}
