/*
 * Wraps a list of entries in data with a str text. Each entry is a bag of independent String
 * fields with getters and setters and no logic, so related pairs such as supid and sup_name, or
 * rowid and id, are never kept in step by the class.
 */
package com.example.car.entity;

import java.util.List;

public class SubscribeBean {

	 /**
	  * Like data below, this stays null until its setter runs.
	  */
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
	  * Static nested, so entries can be created alone; every getter returns null until its
	  * matching setter has run.
	  */
	 public static class DataEntity {
		private String status;
		private String supid;
		private String type;
		private String sup_type;
		private String cid;
	  private String rowid;
	  private String id;
	  private String bespeakdate;
	  private String sup_name;

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getSupid() {
			return supid;
		}

		public void setSupid(String supid) {
			this.supid = supid;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getSup_type() {
			return sup_type;
		}

		public void setSup_type(String sup_type) {
			this.sup_type = sup_type;
		}

		public String getCid() {
			return cid;
		}

		public void setCid(String cid) {
			this.cid = cid;
		}

		/**
		 * logoimg sits among the methods, but it is an ordinary instance field like the ones
		 * above, set through setLogoimg.
		 */
		private String logoimg;
	  public void setRowid(String rowid) {
	   this.rowid = rowid;
	  }
	  public void setId(String id) {
	   this.id = id;
	  }
	  public void setBespeakdate(String bespeakdate) {
	   this.bespeakdate = bespeakdate;
	  }
	  public void setSup_name(String sup_name) {
	   this.sup_name = sup_name;
	  }
	  public void setLogoimg(String logoimg) {
	   this.logoimg = logoimg;
	  }

	  public String getRowid() {
	   return rowid;
	  }
	  public String getId() {
	   return id;
	  }
	  public String getBespeakdate() {
	   return bespeakdate;
	  }
	  public String getSup_name() {
	   return sup_name;
	  }
	  public String getLogoimg() {
	   return logoimg;
	  }
	 }
}
