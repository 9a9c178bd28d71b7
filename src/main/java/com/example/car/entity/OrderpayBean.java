/*
 * Holds two Strings, fild and a total, with plain getters and setters and no parsing or checks.
 */
package com.example.car.entity;

/**
 * 描述：支付需要的数据
 */
public class OrderpayBean {
    private String fild;
    /**
     * 付款总金额
     */
    private String fildtotal;

    public String getFild() {
        return fild;
    }

    public void setFild(String fild) {
        this.fild = fild;
    }

    public String getFildtotal() {
        return fildtotal;
    }

    public void setFildtotal(String fildtotal) {
        this.fildtotal = fildtotal;
    }
}
