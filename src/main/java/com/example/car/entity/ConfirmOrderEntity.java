package com.example.car.entity;

import java.io.Serializable;

/**
 * One line of an order being confirmed (a product, not JSON); travels in the Bundle "bean".
 * id is the product id; newprice, freight and counts are integer strings.
 */
public class ConfirmOrderEntity implements Serializable {

	private String id;
	private String newprice;
	private String freight;
	private String productname;
	private String logo;
	private String counts;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNewprice() {
		return newprice;
	}

	public void setNewprice(String newprice) {
		this.newprice = newprice;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCounts() {
		return counts;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}
}
