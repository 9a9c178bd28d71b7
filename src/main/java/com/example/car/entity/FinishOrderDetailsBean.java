/*
 * Holds one string and a list of detail records, each a flat set of string fields: numbered field
 * and fieldtotal values from 1 to 12, insurance types from 1 to 7, overall totals, start and end
 * times, and details of the vehicle user. None of the accessors compute, parse or cross-check
 * anything, so every total is exactly the text that was stored, and all fields start null. The
 * list passed to setData is kept as the same object getData returns.
 */
package com.example.car.entity;

import java.util.List;

public class FinishOrderDetailsBean {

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
	 * Has no constructor of its own, so Java supplies the public no-argument one and each record
	 * starts with every field null; filling is done solely through the setters.
	 */
	public static class DataEntity {
		private String carusernum;
		private String field5;
		private String insurancetype6;
		private String field1;
		private String fieldtotal1;
		private String field8;
		private String fieldtotal7;
		private String fieldtotal11;
		private String field6;
		private String fieldtotal8;
		private String id;
		private String insurancetype2;
		private String field11;
		private String fieldtotal3;
		private String fieldtotal6;
		/**
		 * forcetime/forceendtime and strongriskstartime/strongriskendtime are stored as text
		 * pairs, with no parsing and no check that a start precedes its end.
		 */
		private String forcetime;
		private String fieldtotal9;
		private String field4;
		private String field7;
		private String traveltotal;
		private String fieldtotal4;
		private String field12;
		private String field3;
		private String field9;
		private String field2;
		/**
		 * strongrisktotal, traveltotal and fieldtotalcount are stored totals, not sums worked out
		 * by this class, so editing a part leaves them unchanged until they are set again.
		 */
		private String strongrisktotal;
		private String insurancetype7;
		private String fieldtotal5;
		private String strongriskstartime;
		private String fieldtotal10;
		private String field10;
		private String fieldtotal2;
		private String insurancetype5;
		private String carusername;
		private String strongriskendtime;
		/**
		 * Kept apart from carusernum, so the value and its type are set independently and nothing
		 * here checks that they agree.
		 */
		private String carusernumtype;
		/**
		 * Insurance types run from 1 to 7 while the field series runs to 12; the class keeps no
		 * mapping between the two series.
		 */
		private String insurancetype1;
		private String insurancetype3;
		private String insurancetype4;
		private String fieldtotalcount;
		private String fieldtotal12;
		private String forceendtime;
		/**
		 * mianpei and mianpeiprice are a separate pair outside the numbered series; neither is
		 * derived from the other.
		 */
		private String mianpei;

		/**
		 * This accessor reads mianpeiprice, which is declared a few lines below; Java resolves
		 * fields by class, not by textual order, so the placement is legal.
		 */
		public String getMianpeiprice() {
			return mianpeiprice;
		}

		public void setMianpeiprice(String mianpeiprice) {
			this.mianpeiprice = mianpeiprice;
		}

		private String mianpeiprice;//不计免赔小计;

		public String getMianpei() {
			return mianpei;
		}

		public void setMianpei(String mianpei) {
			this.mianpei = mianpei;
		}

		public void setId(String id) {
			this.id = id;
		}

		/**
		 * field1 to field12 are twelve independent slots; adding a thirteenth means a new field
		 * plus its own setter and getter, as nothing here is indexed or array-backed.
		 */
		public void setField1(String field1) {
			this.field1 = field1;
		}

		public void setField2(String field2) {
			this.field2 = field2;
		}

		public void setField3(String field3) {
			this.field3 = field3;
		}

		public void setField4(String field4) {
			this.field4 = field4;
		}

		public void setField5(String field5) {
			this.field5 = field5;
		}

		public void setField6(String field6) {
			this.field6 = field6;
		}

		public void setField7(String field7) {
			this.field7 = field7;
		}

		public void setField8(String field8) {
			this.field8 = field8;
		}

		public void setField9(String field9) {
			this.field9 = field9;
		}

		public void setField10(String field10) {
			this.field10 = field10;
		}

		public void setField11(String field11) {
			this.field11 = field11;
		}

		public void setField12(String field12) {
			this.field12 = field12;
		}

		/**
		 * Each fieldtotal setter only stores its text; it does not check that the value matches
		 * its numbered field.
		 */
		public void setFieldtotal1(String fieldtotal1) {
			this.fieldtotal1 = fieldtotal1;
		}

		public void setFieldtotal2(String fieldtotal2) {
			this.fieldtotal2 = fieldtotal2;
		}

		public void setFieldtotal3(String fieldtotal3) {
			this.fieldtotal3 = fieldtotal3;
		}

		public void setFieldtotal4(String fieldtotal4) {
			this.fieldtotal4 = fieldtotal4;
		}

		public void setFieldtotal5(String fieldtotal5) {
			this.fieldtotal5 = fieldtotal5;
		}

		public void setFieldtotal6(String fieldtotal6) {
			this.fieldtotal6 = fieldtotal6;
		}

		public void setFieldtotal7(String fieldtotal7) {
			this.fieldtotal7 = fieldtotal7;
		}

		public void setFieldtotal8(String fieldtotal8) {
			this.fieldtotal8 = fieldtotal8;
		}

		public void setFieldtotal9(String fieldtotal9) {
			this.fieldtotal9 = fieldtotal9;
		}

		public void setFieldtotal10(String fieldtotal10) {
			this.fieldtotal10 = fieldtotal10;
		}

		public void setFieldtotal11(String fieldtotal11) {
			this.fieldtotal11 = fieldtotal11;
		}

		public void setFieldtotal12(String fieldtotal12) {
			this.fieldtotal12 = fieldtotal12;
		}

		/**
		 * Overwrites the stored count outright; for example, setting fieldtotal1 to 100 and
		 * fieldtotal2 to 50 leaves this value untouched rather than making it 150.
		 */
		public void setFieldtotalcount(String fieldtotalcount) {
			this.fieldtotalcount = fieldtotalcount;
		}

		public void setStrongrisktotal(String strongrisktotal) {
			this.strongrisktotal = strongrisktotal;
		}

		public void setTraveltotal(String traveltotal) {
			this.traveltotal = traveltotal;
		}

		public void setForcetime(String forcetime) {
			this.forcetime = forcetime;
		}

		public void setForceendtime(String forceendtime) {
			this.forceendtime = forceendtime;
		}

		public void setCarusername(String carusername) {
			this.carusername = carusername;
		}

		public void setCarusernum(String carusernum) {
			this.carusernum = carusernum;
		}

		public void setCarusernumtype(String carusernumtype) {
			this.carusernumtype = carusernumtype;
		}

		public void setStrongriskstartime(String strongriskstartime) {
			this.strongriskstartime = strongriskstartime;
		}

		public void setStrongriskendtime(String strongriskendtime) {
			this.strongriskendtime = strongriskendtime;
		}

		public void setInsurancetype1(String insurancetype1) {
			this.insurancetype1 = insurancetype1;
		}

		public void setInsurancetype2(String insurancetype2) {
			this.insurancetype2 = insurancetype2;
		}

		public void setInsurancetype3(String insurancetype3) {
			this.insurancetype3 = insurancetype3;
		}

		public void setInsurancetype4(String insurancetype4) {
			this.insurancetype4 = insurancetype4;
		}

		public void setInsurancetype5(String insurancetype5) {
			this.insurancetype5 = insurancetype5;
		}

		public void setInsurancetype6(String insurancetype6) {
			this.insurancetype6 = insurancetype6;
		}

		public void setInsurancetype7(String insurancetype7) {
			this.insurancetype7 = insurancetype7;
		}

		/**
		 * Getters return the stored reference directly, so any unset field yields null and callers
		 * formatting or parsing it must handle that.
		 */
		public String getId() {
			return id;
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

		/**
		 * Returns whatever text was last stored, independent of the twelve fieldtotal getters
		 * above.
		 */
		public String getFieldtotalcount() {
			return fieldtotalcount;
		}

		public String getStrongrisktotal() {
			return strongrisktotal;
		}

		public String getTraveltotal() {
			return traveltotal;
		}

		public String getForcetime() {
			return forcetime;
		}

		public String getForceendtime() {
			return forceendtime;
		}

		public String getCarusername() {
			return carusername;
		}

		public String getCarusernum() {
			return carusernum;
		}

		public String getCarusernumtype() {
			return carusernumtype;
		}

		public String getStrongriskstartime() {
			return strongriskstartime;
		}

		public String getStrongriskendtime() {
			return strongriskendtime;
		}

		/**
		 * Plain reads of the seven insurance type slots; a missing slot comes back as null rather
		 * than an empty string.
		 */
		public String getInsurancetype1() {
			return insurancetype1;
		}

		public String getInsurancetype2() {
			return insurancetype2;
		}

		public String getInsurancetype3() {
			return insurancetype3;
		}

		public String getInsurancetype4() {
			return insurancetype4;
		}

		public String getInsurancetype5() {
			return insurancetype5;
		}

		public String getInsurancetype6() {
			return insurancetype6;
		}

		/**
		 * The highest-numbered insurance type; any further type needs a new field and accessor
		 * pair.
		 */
		public String getInsurancetype7() {
			return insurancetype7;
		}
	}
}
