/*
 * Reply of the merchant detail request: a str status and a list whose entries each bundle eight
 * sub-lists for one merchant page. Each nested class declares just the fields of the shared record
 * that its own list fills, so the same field name can mean different things in two classes.
 */
package com.example.car.entity;

import java.util.List;

/**
 * 商家详情 (SuppliersDetail). Every sub-list uses the server's one record shape (id, sup_name,
 * address, descption, grade, shopphone, latitude, longitude, imgurl1..3), each list giving the
 * fields its own meaning.
 */
public class MerBean {

	private String str;
	private List<DataEntity> data;

	public String getStr() {
		return str;
	}

	public List<DataEntity> getData() {
		return data;
	}

	/** 评论: sup_name user name, imgurl1 text, imgurl3 stars, address avatar path. */
	public static class pinglun {
		private String sup_name;
		private String address;
		private String imgurl1;
		private String imgurl3;

		public String getSup_name() {
			return sup_name;
		}

		public String getAddress() {
			return address;
		}

		public String getImgurl1() {
			return imgurl1;
		}

		public String getImgurl3() {
			return imgurl3;
		}
	}

	public static class DataEntity {
		private List<SupEntity> sup;
		private List<SuplistEntity> suplist;
		private List<ServiceEntity> service;
		private List<BenefitEntity> benefit;
		private List<ActivityEntity> activity;
		/**
		 * The key is mem although the element type is MemlistEntity; getMem is its getter.
		 */
		private List<MemlistEntity> mem;
		/**
		 * Field and element type are both named pinglun; Java keeps type and field names apart,
		 * and the type resolves to MerBean.pinglun, declared in the enclosing class rather than in
		 * DataEntity.
		 */
		private List<pinglun> pinglun;
		private List<MemberrightsEntity> memberrights;

		public List<SupEntity> getSup() {
			return sup;
		}

		public List<SuplistEntity> getSuplist() {
			return suplist;
		}

		public List<ServiceEntity> getService() {
			return service;
		}

		public List<BenefitEntity> getBenefit() {
			return benefit;
		}

		public List<ActivityEntity> getActivity() {
			return activity;
		}

		public List<MemlistEntity> getMem() {
			return mem;
		}

		public List<pinglun> getPinglun() {
			return pinglun;
		}

		public List<MemberrightsEntity> getMemberrights() {
			return memberrights;
		}

		/** The merchant itself. */
		public static class SupEntity {
			private String id;
			private String sup_name;
			private String address;
			/**
			 * Coordinates arrive as Strings and must be parsed, for example with
			 * Double.parseDouble, before any numeric use.
			 */
			private String latitude;
			private String longitude;
			private String descption;
			private String grade;
			private String shopphone;
			private String imgurl1;
			private String imgurl2;
			private String imgurl3;

			public String getId() {
				return id;
			}

			public String getSup_name() {
				return sup_name;
			}

			public String getAddress() {
				return address;
			}

			public String getLatitude() {
				return latitude;
			}

			public String getLongitude() {
				return longitude;
			}

			public String getDescption() {
				return descption;
			}

			public String getGrade() {
				return grade;
			}

			public String getShopphone() {
				return shopphone;
			}

			public String getImgurl1() {
				return imgurl1;
			}

			public String getImgurl2() {
				return imgurl2;
			}

			public String getImgurl3() {
				return imgurl3;
			}
		}

		/** 附近商家: descption distance, imgurl1 grade, imgurl2 benefit count, imgurl3 logo. */
		public static class SuplistEntity {
			private String id;
			/**
			 * sup_type appears only in this class; no other nested class declares it.
			 */
			private String sup_type;
			private String sup_name;
			private String address;
			private String descption;
			private String shopphone;
			private String imgurl1;
			private String imgurl2;
			private String imgurl3;

			public String getId() {
				return id;
			}

			public String getSup_name() {
				return sup_name;
			}

			public String getAddress() {
				return address;
			}

			public String getDescption() {
				return descption;
			}

			public String getShopphone() {
				return shopphone;
			}

			public String getSup_type() {
				return sup_type;
			}

			public String getImgurl1() {
				return imgurl1;
			}

			public String getImgurl2() {
				return imgurl2;
			}

			public String getImgurl3() {
				return imgurl3;
			}
		}

		/** 推荐服务 / 油价: address price, imgurl1 price suffix, imgurl2 image path. */
		public static class ServiceEntity {
			/**
			 * address holds the price and imgurl1 the text after it, so a price line joins the
			 * two: "7.5" followed by "/L" reads "7.5/L".
			 */
			private String id;
			private String sup_name;
			private String address;
			private String imgurl1;
			private String imgurl2;

			public String getId() {
				return id;
			}

			public String getSup_name() {
				return sup_name;
			}

			public String getAddress() {
				return address;
			}

			public String getImgurl1() {
				return imgurl1;
			}

			public String getImgurl2() {
				return imgurl2;
			}
		}

		/** 福利: sup_name the text. */
		public static class BenefitEntity {
			/**
			 * Same single-field shape as ActivityEntity; the two are told apart only by the list,
			 * benefit or activity, that holds them.
			 */
			private String sup_name;

			public String getSup_name() {
				return sup_name;
			}
		}

		/** 活动: sup_name the text. */
		public static class ActivityEntity {
			private String sup_name;

			public String getSup_name() {
				return sup_name;
			}
		}

		/** The member's 4S membership: id "0" none, "1" under review, else member. */
		public static class MemlistEntity {
			/**
			 * Kept as a String, so the "0" and "1" checks are string comparisons, not numeric
			 * ones.
			 */
			private String id;

			public String getId() {
				return id;
			}
		}

		/** 会员权益: sup_name level code, address the rights text. */
		public static class MemberrightsEntity {
			private String sup_name;
			private String address;

			public String getSup_name() {
				return sup_name;
			}

			public String getAddress() {
				return address;
			}
		}
	}
}
