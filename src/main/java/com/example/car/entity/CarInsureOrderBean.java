/*
 * Holds one string and a list of nested records of three strings each; fields start null, and the
 * stored list is the very object later returned by getData.
 */
package com.example.car.entity;

import java.util.List;

public class CarInsureOrderBean {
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
	 * No check ties id to rowid; both are stored independently.
	 */
	public static class DataEntity {
		private String crtdate;
		private String id;
		private String rowid;
		public String getCrtdate() {
			return crtdate;
		}
		public void setCrtdate(String crtdate) {
			this.crtdate = crtdate;
		}
		public void setRowid(String rowid) {
			this.rowid = rowid;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getRowid() {
			return rowid;
		}
		public String getId() {
			return id;
		}

	}
}
