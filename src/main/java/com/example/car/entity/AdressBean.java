/*
 * Reply of the address-list request: a str status and a list of address records, each holding
 * proname, cityname and disname text alongside the numeric provinceid, cityid and areaid.
 */
package com.example.car.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址 (MyShoppingAddress). state "1" marks the default address, zipcode "0" none.
 */
public class AdressBean {

	private String str;
	private List<DataEntity> data;

	public String getStr() {
		return str;
	}

	public List<DataEntity> getData() {
		return data;
	}

	/**
	 * Serializable, so a whole record can be put into an Intent or Bundle and passed to another
	 * screen.
	 */
	public static class DataEntity implements Serializable {
		private String id;
		private String name;
		private String telphone;
		private String zipcode;
		private String proname;
		private String cityname;
		private String disname;
		private String address;
		private String state;
		/**
		 * The three ids are ints, while every other field, state and zipcode included, is a String
		 * compared as text.
		 */
		private int provinceid;
		private int cityid;
		private int areaid;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getTelphone() {
			return telphone;
		}

		public String getZipcode() {
			return zipcode;
		}

		public String getProname() {
			return proname;
		}

		public String getCityname() {
			return cityname;
		}

		public String getDisname() {
			return disname;
		}

		public String getAddress() {
			return address;
		}

		public String getState() {
			return state;
		}

		public int getProvinceid() {
			return provinceid;
		}

		public int getCityid() {
			return cityid;
		}

		public int getAreaid() {
			return areaid;
		}
	}
}
