/*
 * Holds one string and a list of product records whose fields are all strings, among them prices,
 * sale dates, sort, pecount and scores. Only the record class is Serializable; the outer bean is
 * not, so the records can pass through Java serialization on their own but the wrapper cannot.
 */
package com.example.car.entity;

import java.io.Serializable;
import java.util.List;

public class FragStoreBean {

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
	 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
	 * removing a field makes earlier serialized records unreadable.
	 */
	public static class DataEntity implements Serializable{
		private String id;
		private String productname;
		private String newprice;
		private String oldprice;
		private String logo;
		/**
		 * Sale start, sale end and nowdate are independent strings; this class never compares them
		 * to decide whether a sale is current.
		 */
		private String salesstardate;
		private String salesenddate;
		private String sort;
		private String nowdate;
		private String field;

		/**
		 * Reads pecount, declared just below; accessors may appear before their field in Java.
		 */
		public String getPecount() {
			return pecount;
		}

		public void setPecount(String pecount) {
			this.pecount = pecount;
		}

		private String pecount;//点击数
		public String getScores() {
			return scores;
		}

		public void setScores(String scores) {
			this.scores = scores;
		}

		private String scores;//分数

		public void setId(String id) {
			this.id = id;
		}

		public void setProductname(String productname) {
			this.productname = productname;
		}

		public void setNewprice(String newprice) {
			this.newprice = newprice;
		}

		public void setOldprice(String oldprice) {
			this.oldprice = oldprice;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setSalesstardate(String salesstardate) {
			this.salesstardate = salesstardate;
		}

		public void setSalesenddate(String salesenddate) {
			this.salesenddate = salesenddate;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public void setNowdate(String nowdate) {
			this.nowdate = nowdate;
		}

		public void setField(String field) {
			this.field = field;
		}

		public String getId() {
			return id;
		}

		public String getProductname() {
			return productname;
		}

		public String getNewprice() {
			return newprice;
		}

		public String getOldprice() {
			return oldprice;
		}

		public String getLogo() {
			return logo;
		}

		public String getSalesstardate() {
			return salesstardate;
		}

		public String getSalesenddate() {
			return salesenddate;
		}

		public String getSort() {
			return sort;
		}

		public String getNowdate() {
			return nowdate;
		}

		public String getField() {
			return field;
		}
	}
}
