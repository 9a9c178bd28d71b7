/*
 * Pairs a str text with a list of entries, each a set of String fields (ids, price, two status
 * values and a validity start and end). Only the nested entry type implements Serializable, so a
 * single entry can be written with Java serialization while the outer wrapper cannot.
 */
package com.example.car.entity;

import java.io.Serializable;
import java.util.List;

public class StoreUserCilopBean {
	
	
	/**
	 * Null until setData; getData returns the same list that was set.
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
	 * Serializable works here because every field is a String. srtstatus and status are separate
	 * fields, each set and read on its own.
	 */
	public static class DataEntity  implements Serializable{

		
		private String srtstatus;
		public String getSrtstatus() {
			return srtstatus;
		}
		public void setSrtstatus(String srtstatus) {
			this.srtstatus = srtstatus;
		}
		private String id;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		public void setSup_id(String sup_id) {
			this.sup_id = sup_id;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setValiditystar(String validitystar) {
			this.validitystar = validitystar;
		}
		public void setValidityend(String validityend) {
			this.validityend = validityend;
		}
		public String getUser_id() {
			return user_id;
		}
		public String getSup_id() {
			return sup_id;
		}
		public String getPrice() {
			return price;
		}
		public String getStatus() {
			return status;
		}
		public String getValiditystar() {
			return validitystar;
		}
		public String getValidityend() {
			return validityend;
		}
		/**
		 * validitystar and validityend are stored as plain text; checking whether a moment lies
		 * between them means parsing both first.
		 */
		private String user_id;
		private String sup_id;
		private String price;
		private String status;
		private String validitystar;
		private String validityend;
	}
}
