/*
 * Holds a response with a text field str and a list of TypeEntity rows, each carrying an int type
 * code and three amount Strings. The class only stores and returns values; nothing derives one
 * amount from the others, and getData returns the same list object that was stored.
 */
package com.example.car.entity;

import java.util.List;

public class MyBillTypeBean {
    private String str;
    private List<TypeEntity> data;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public List<TypeEntity> getData() {
        return data;
    }

    public void setData(List<TypeEntity> data) {
        this.data = data;
    }

    /**
     * This inner class is not static, so creating a TypeEntity needs an enclosing MyBillTypeBean
     * instance, written as outer.new TypeEntity(), and each row keeps a reference to that outer
     * object.
     */
    public class TypeEntity {
        /**
         * Primitive int, so an unset type reads as 0 and cannot be told apart from a real type 0.
         */
        private int sup_type;

        /**
         * 实付款
         */
        private String paymentamount;

        /**
         * 原价
         */
        private String originalcost;

        /**
         * 赚到价
         */
        private String costsavings;

        public int getSup_type() {
            return sup_type;
        }

        public void setSup_type(int sup_type) {
            this.sup_type = sup_type;
        }

        public String getPaymentamount() {
            return paymentamount;
        }

        public void setPaymentamount(String paymentamount) {
            this.paymentamount = paymentamount;
        }

        public String getOriginalcost() {
            return originalcost;
        }

        public void setOriginalcost(String originalcost) {
            this.originalcost = originalcost;
        }

        public String getCostsavings() {
            return costsavings;
        }

        public void setCostsavings(String costsavings) {
            this.costsavings = costsavings;
        }
    }
}
