package com.example.car.entity;

import java.util.List;

/**
 * 新闻 (NewsList): the titles scroll on the home page.
 */
public class FragHomeNews {

	private String str;
	private List<NewsDate> data;

	public String getStr() {
		return str;
	}

	public List<NewsDate> getData() {
		return data;
	}

	public static class NewsDate {
		private String title;

		public String getTitle() {
			return title;
		}
	}
}
