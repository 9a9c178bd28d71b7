package com.example.car.entity;

import java.util.List;

/**
 * 轮播图 (Banner, JFBanener): imgurl is a path on the host, links a URL or a product id.
 */
public class FragHomeImgBean {

	private String str;
	private List<ImgEntity> data;

	public String getStr() {
		return str;
	}

	public List<ImgEntity> getData() {
		return data;
	}

	public static class ImgEntity {
		private String imgurl;
		private String links;

		public String getImgurl() {
			return imgurl;
		}

		public String getLinks() {
			return links;
		}
	}
}
