/*
 * Holds one string and a list of nearby entries, each a set of nine strings with paired getters
 * and setters. Nothing is parsed or validated, fields start null, and the list is stored and
 * returned as the same object.
 */
package com.example.car.entity;

import java.util.List;

public class FragHomeNearbyBean {

	private String str;
	private List<NearbyEntity> data;

	public void setStr(String str) {
		this.str = str;
	}

	public void setData(List<NearbyEntity> data) {
		this.data = data;
	}

	public String getStr() {
		return str;
	}

	public List<NearbyEntity> getData() {
		return data;
	}

	/**
	 * Named NearbyEntity here rather than DataEntity, so outside references must use
	 * FragHomeNearbyBean.NearbyEntity.
	 */
	public static class NearbyEntity {

		private String id;
		private String sup_name;
		private String address;
		/**
		 * grade, discount and distance are text, so sorting entries by distance, for example,
		 * needs a numeric parse by the caller since string order puts "10" before "9".
		 */
		private String grade;
		private String benefitcount;
		private String discount;
		private String logoimg;
		private String distance;
		private String sup_type;

		public String getSup_type() {
			return sup_type;
		}

		public void setSup_type(String sup_type) {
			this.sup_type = sup_type;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getSup_name() {
			return sup_name;
		}

		public void setSup_name(String sup_name) {
			this.sup_name = sup_name;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getGrade() {
			return grade;
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}

		public String getBenefitcount() {
			return benefitcount;
		}

		public void setBenefitcount(String benefitcount) {
			this.benefitcount = benefitcount;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public String getLogoimg() {
			return logoimg;
		}

		public void setLogoimg(String logoimg) {
			this.logoimg = logoimg;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}
	}
}
