/*
 * Holds a list of appraisal entries in data, plus a separate str text. Each entry keeps its String
 * fields exactly as set, with no parsing or checks, and a getter returns null for any field never
 * set.
 */
package com.example.car.entity;

import java.util.List;

public class StoreAppraiseBean {

	/**
	 * Null until setData runs; getData hands back the same list reference, so edits made through
	 * it change this bean's contents.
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
	 * Static nested, so entries can be built without an outer bean; starlevel and evaluatedate
	 * stay text, so any numeric or date use must parse them first.
	 */
	public static class DataEntity{
		public void setRowid(String rowid) {
			this.rowid = rowid;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public void setEvaluatedate(String evaluatedate) {
			this.evaluatedate = evaluatedate;
		}
		public void setStarlevel(String starlevel) {
			this.starlevel = starlevel;
		}
		public void setEvaluatedesc(String evaluatedesc) {
			this.evaluatedesc = evaluatedesc;
		}
		public void setHeadimg(String headimg) {
			this.headimg = headimg;
		}
		public String getRowid() {
			return rowid;
		}
		public String getNickname() {
			return nickname;
		}
		public String getEvaluatedate() {
			return evaluatedate;
		}
		public String getStarlevel() {
			return starlevel;
		}
		public String getEvaluatedesc() {
			return evaluatedesc;
		}
		public String getHeadimg() {
			return headimg;
		}
		private String rowid;
		private String nickname;
		private String evaluatedate;
		private String starlevel;
		private String evaluatedesc;
		private String headimg;
	}
}
