/*
 * Holds a list of record entries in data plus a str text. Each entry's fields, amounts included,
 * are kept as Strings exactly as set.
 */
package com.example.car.entity;

import java.util.List;

public class StoreRecordBean {
	/**
	 * Null until setData runs; the stored list is returned as is.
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
	 * paymentamount and originalcost are text, so they must be parsed before any arithmetic or
	 * numeric comparison: "100".compareTo("80") is negative because '1' sorts before '8'.
	 */
	public static class DataEntity {
		public void setRowid(String rowid) {
			this.rowid = rowid;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public void setCrtdate(String crtdate) {
			this.crtdate = crtdate;
		}
		public void setPaymentamount(String paymentamount) {
			this.paymentamount = paymentamount;
		}
		public void setOriginalcost(String originalcost) {
			this.originalcost = originalcost;
		}
		public String getRowid() {
			return rowid;
		}
		public String getNickname() {
			return nickname;
		}
		public String getCrtdate() {
			return crtdate;
		}
		public String getPaymentamount() {
			return paymentamount;
		}
		public String getOriginalcost() {
			return originalcost;
		}
		private String rowid;
		private String nickname;
		private String crtdate;
		private String paymentamount;
		private String originalcost;
	}
}
