/*
 * Holds a bill response nested three levels deep: the top object has str and a list of DataEntity,
 * and each DataEntity holds two lists, count with CountEntity rows that carry one payment amount
 * each, and list with ListEntity rows that carry one bill line each. All amounts and dates are
 * Strings, so totals must be parsed by the caller. Reaching a bill line means going through data,
 * then an entry, then its list, and any of these lists may be null if never set, because the class
 * creates none itself.
 */
package com.example.car.entity;

import java.io.Serializable;
import java.util.List;

/**
 *描述：我的界面  账单数据
 */
public class MyBillBean {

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
     * One entry pairs the two lists; nothing here ties the number of count rows to the number of
     * list rows or checks that any count equals the sum of the list amounts.
     */
    public static class DataEntity {
        private List<CountEntity> count;
        private List<ListEntity> list;

        public void setCount(List<CountEntity> count) {
            this.count = count;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public List<CountEntity> getCount() {
            return count;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Carries a single payment amount as text; reading it requires getting the count list and
         * then indexing into it, with a check for an empty or null list first.
         */
        public static class CountEntity {

            private String paymentamount;

            public void setPaymentamount(String paymentamount) {
                this.paymentamount = paymentamount;
            }

            public String getPaymentamount() {
                return paymentamount;
            }
        }

        /**
         * Implements Serializable, and every field is a String, so a ListEntity can be written
         * through Java serialization, for example by ObjectOutputStream, on its own; the enclosing
         * classes do not implement it, so a whole bill response cannot be serialized this way.
         */
        public static class ListEntity implements Serializable {

            private String rowid;
            private String id;
            private String sup_id;
            private String sup_name;
            private String originalcost;
            private String paymentamount;
            /**
             * originalcost, paymentamount and costsavings are independent Strings; this class does
             * not compute savings from the other two or check that they agree.
             */
            private String costsavings;
            private String crtdate;
            /**
             * Another amount kept as text, separate from paymentamount and not derived from it
             * here.
             */
            private String paymentamountcounts;

            public void setRowid(String rowid) {
                this.rowid = rowid;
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

            public void setOriginalcost(String originalcost) {
                this.originalcost = originalcost;
            }

            public void setPaymentamount(String paymentamount) {
                this.paymentamount = paymentamount;
            }

            public void setCostsavings(String costsavings) {
                this.costsavings = costsavings;
            }

            public void setCrtdate(String crtdate) {
                this.crtdate = crtdate;
            }

            public void setPaymentamountcounts(String paymentamountcounts) {
                this.paymentamountcounts = paymentamountcounts;
            }

            public String getRowid() {
                return rowid;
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

            public String getOriginalcost() {
                return originalcost;
            }

            public String getPaymentamount() {
                return paymentamount;
            }

            public String getCostsavings() {
                return costsavings;
            }

            public String getCrtdate() {
                return crtdate;
            }

            public String getPaymentamountcounts() {
                return paymentamountcounts;
            }
        }
    }
}
