/*
 * Carries a str text and a list of entries, each a flat group of eight String values stored as
 * given. No field is converted or validated, and every getter returns null until its setter has
 * run.
 */
package com.example.car.entity;

import java.util.List;

public class StoreInformBean {
	/**
	 * Null until setData is called; the same list reference is stored and returned, never copied
	 * here.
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
	 * Static nested, so entries stand alone. bespeakdate and crtdate are plain strings, so sorting
	 * or comparing them as dates needs parsing first; comparing the raw text only orders them by
	 * characters.
	 */
	public static class DataEntity{
		private String bespeakdate;
		public String getBespeakdate() {
			return bespeakdate;
		}
		public void setBespeakdate(String bespeakdate) {
			this.bespeakdate = bespeakdate;
		}
		public String getTelphone() {
			return telphone;
		}
		public void setTelphone(String telphone) {
			this.telphone = telphone;
		}
		public String getBespeakprj() {
			return bespeakprj;
		}
		public void setBespeakprj(String bespeakprj) {
			this.bespeakprj = bespeakprj;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
		public String getNickname() {
			return nickname;
		}
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}
		public String getCrtdate() {
			return crtdate;
		}
		public void setCrtdate(String crtdate) {
			this.crtdate = crtdate;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getMsgbody() {
			return msgbody;
		}
		public void setMsgbody(String msgbody) {
			this.msgbody = msgbody;
		}
		private String telphone;
		private String bespeakprj;
		private String username;
		private String nickname;
		private String crtdate;
		private String id;
		private String msgbody;
	}
}
