package com.example.car.entity;

/**
 * One choice in a picker list (a province, city or district): its id and the text shown.
 */
public class DescoverChooseEntity {

	private int id;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
