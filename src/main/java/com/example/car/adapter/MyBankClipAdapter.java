/*
 * Only a constructor; row count, items and views all come from NullAdapter.
 */
package com.example.car.adapter;

import android.content.Context;

/**
 * 我的邮储卡列表：调用方没有给卡片数据，所以没有行
 */
public class MyBankClipAdapter extends NullAdapter {

	public MyBankClipAdapter(Context context) {
	}
}
