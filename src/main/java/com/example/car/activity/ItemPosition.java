package com.example.car.activity;

/**
 * 列表中被选中行的位置，供SortComparator排序
 */
public class ItemPosition {

	private int level;

	public ItemPosition(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}
}
