/*
 * Reply of the unpaid car-insurance order request: only a list of order records, with no str
 * status unlike most replies here. Each record holds name, idtype and num, two named totals,
 * forcetime and forceendtime, twelve numbered field and fieldtotal values, a fieldtotalcount, and
 * mianpei with mianpeiprice, all as Strings.
 */
package com.example.car.entity;

import java.util.List;

/**
 * 未支付车险订单 (AotuOrderShow). Amounts are integer strings.
 */
public class OrderDetailsBean {

	private List<DataEntity> data;

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity {
		private String name;
		private String idtype;
		private String num;
		/**
		 * Totals must be parsed before adding: strongrisktotal "950" and traveltotal "300" give
		 * 1250 through Integer.parseInt, but "950300" if the strings are concatenated.
		 */
		private String strongrisktotal;
		private String traveltotal;
		/**
		 * Held apart from the twelve fieldtotal values; this class returns it as received and
		 * computes nothing.
		 */
		private String fieldtotalcount;
		private String forcetime;
		private String forceendtime;
		/**
		 * field1 to field12 and fieldtotal1 to fieldtotal12 share numeric suffixes; there is no
		 * array, so each number has its own getter, such as getField3 and getFieldtotal3.
		 */
		private String field1;
		private String field2;
		private String field3;
		private String field4;
		private String field5;
		private String field6;
		private String field7;
		private String field8;
		private String field9;
		private String field10;
		private String field11;
		private String field12;
		private String fieldtotal1;
		private String fieldtotal2;
		private String fieldtotal3;
		private String fieldtotal4;
		private String fieldtotal5;
		private String fieldtotal6;
		private String fieldtotal7;
		private String fieldtotal8;
		private String fieldtotal9;
		private String fieldtotal10;
		private String fieldtotal11;
		private String fieldtotal12;
		/**
		 * mianpei and mianpeiprice sit outside the numbered series.
		 */
		private String mianpei;
		private String mianpeiprice;

		public String getName() {
			return name;
		}

		public String getIdtype() {
			return idtype;
		}

		public String getNum() {
			return num;
		}

		public String getStrongrisktotal() {
			return strongrisktotal;
		}

		public String getTraveltotal() {
			return traveltotal;
		}

		public String getFieldtotalcount() {
			return fieldtotalcount;
		}

		public String getForcetime() {
			return forcetime;
		}

		public String getForceendtime() {
			return forceendtime;
		}

		public String getField1() {
			return field1;
		}

		public String getField2() {
			return field2;
		}

		public String getField3() {
			return field3;
		}

		public String getField4() {
			return field4;
		}

		public String getField5() {
			return field5;
		}

		public String getField6() {
			return field6;
		}

		public String getField7() {
			return field7;
		}

		public String getField8() {
			return field8;
		}

		public String getField9() {
			return field9;
		}

		public String getField10() {
			return field10;
		}

		public String getField11() {
			return field11;
		}

		public String getField12() {
			return field12;
		}

		public String getFieldtotal1() {
			return fieldtotal1;
		}

		public String getFieldtotal2() {
			return fieldtotal2;
		}

		public String getFieldtotal3() {
			return fieldtotal3;
		}

		public String getFieldtotal4() {
			return fieldtotal4;
		}

		public String getFieldtotal5() {
			return fieldtotal5;
		}

		public String getFieldtotal6() {
			return fieldtotal6;
		}

		public String getFieldtotal7() {
			return fieldtotal7;
		}

		public String getFieldtotal8() {
			return fieldtotal8;
		}

		public String getFieldtotal9() {
			return fieldtotal9;
		}

		public String getFieldtotal10() {
			return fieldtotal10;
		}

		public String getFieldtotal11() {
			return fieldtotal11;
		}

		public String getFieldtotal12() {
			return fieldtotal12;
		}

		public String getMianpei() {
			return mianpei;
		}

		public String getMianpeiprice() {
			return mianpeiprice;
		}
	}
}
