/*
 * Sets the inherited laterYears to 3, then opens the PopWindow year picker.
 */
package com.example.car.view;

/**
 * 到期时间选择：PopWindow的年月日滚轮(setCon/setTvEndTime/setTvChangeContent)，年份延到今后三年，可选今天以后的日期
 */
public class LongYearView extends PopWindow {

	public void showView() {
		laterYears = 3;
		showYearView();
	}
}
