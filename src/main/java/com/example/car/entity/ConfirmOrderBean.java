/*
 * Reply with a str status and a list of short address entries holding only id, name, address and
 * telphone; unlike AdressBean.DataEntity these entries are not Serializable, so they cannot go
 * whole into a Bundle.
 */
package com.example.car.entity;

import java.util.List;

/**
 * 默认收货地址 (AddressDefault): str "1" when there is one.
 */
public class ConfirmOrderBean {

	private String str;
	private List<OrderEntity> data;

	public String getStr() {
		return str;
	}

	public List<OrderEntity> getData() {
		return data;
	}

	public static class OrderEntity {
		private String id;
		private String name;
		private String address;
		private String telphone;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public String getTelphone() {
			return telphone;
		}
	}
}
