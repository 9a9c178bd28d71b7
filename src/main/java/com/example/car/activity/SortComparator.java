/*
 * Sorts ItemPosition objects by descending position; positions 2 and 5 come out as 5 then 2.
 */
package com.example.car.activity;

import java.util.Comparator;

/**
 * 创建一个排序器
 * 
 */
public class SortComparator implements Comparator{
	@Override
	public int compare(Object lhs, Object rhs) {
		ItemPosition obj1=(ItemPosition) lhs;
		ItemPosition obj2=(ItemPosition) rhs;
    //降序排列
		return obj2.getPosition()-obj1.getPosition();
	}

}
