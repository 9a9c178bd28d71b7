/*
 * Wraps a list of shop entries in data alongside a str text. Each entry holds its name,
 * description, phone, address and three image strings exactly as set, with nothing derived or
 * checked.
 */
package com.example.car.entity;

import java.util.List;

public class StoreMessBean {


	/**
	 * Stays null until setData; getData returns that same list, so callers share it with the bean.
	 */
	private List<DataEntity> data;
	private String str;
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
	   * The three images are separate fields rather than a list, so code that wants all of them
	   * must read each getter and skip those that are null or empty.
	   */
	  public static class DataEntity{
		public void setSup_name(String sup_name) {
			this.sup_name = sup_name;
		}
		public void setImgurl1(String imgurl1) {
			this.imgurl1 = imgurl1;
		}
		public void setImgurl2(String imgurl2) {
			this.imgurl2 = imgurl2;
		}
		public void setImgurl3(String imgurl3) {
			this.imgurl3 = imgurl3;
		}
		public void setDescption(String descption) {
			this.descption = descption;
		}
		public void setShopphone(String shopphone) {
			this.shopphone = shopphone;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public String getSup_name() {
			return sup_name;
		}
		public String getImgurl1() {
			return imgurl1;
		}
		public String getImgurl2() {
			return imgurl2;
		}
		public String getImgurl3() {
			return imgurl3;
		}
		public String getDescption() {
			return descption;
		}
		public String getShopphone() {
			return shopphone;
		}
		public String getAddress() {
			return address;
		}
		private String sup_name;
		private String imgurl1;
		private String imgurl2;
		private String imgurl3;
		private String descption;
		private String shopphone;
		private String address; 
	}
}
