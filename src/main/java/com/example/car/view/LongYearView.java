package com.example.car.view;

/**
 * 到期时间选择：即PopWindow的年月日滚轮(setCon/setTvEndTime/setTvChangeContent)
 */
public class LongYearView extends PopWindow {

	public void showView() {
		showYearView();
	}
}
