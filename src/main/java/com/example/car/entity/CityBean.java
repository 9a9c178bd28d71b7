/*
 * Reply holding a list of entries that each pair a string id with a display name; unlike most
 * replies here it has no str status.
 */
package com.example.car.entity;

import java.util.List;

/**
 * 省市区 (TD_PROVINCE): id is a numeric string.
 */
public class CityBean {

	private List<CityEntity> data;

	public List<CityEntity> getData() {
		return data;
	}

	public static class CityEntity {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
