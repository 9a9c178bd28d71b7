/*
 * Immutable holder of one row index, set in the constructor and read back through getPosition.
 */
package com.example.car.activity;

/**
 * 列表中被选中行的位置，供SortComparator排序
 */
public class ItemPosition {

	private int position;

	public ItemPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
