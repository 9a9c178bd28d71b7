/*
 * Wraps the JPush alias and tag calls for one Context; the ints 1 and 2 are the sequence numbers
 * that tell the two operations apart in JPush's results.
 */
package com.example.car.untils;

import android.content.Context;

import java.util.Arrays;
import java.util.LinkedHashSet;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的别名(用户id)和标签("1,2" 车主 / "0,2" 车商)
 */
public class JPushSetTag {
	private Context context;

	public JPushSetTag(Context context) {
		this.context = context;
	}

	public void setAlias(String alias) {
		JPushInterface.setAlias(context, 1, alias);
	}

	/** 逗号分隔的标签 */
	public void settag(String tags) {
		// "1,2" gives {"1","2"}; the set drops repeats and keeps their order, but spaces are not
		// trimmed, so "1, 2" yields " 2".
		JPushInterface.setTags(context, 2, new LinkedHashSet<String>(Arrays.asList(tags.split(","))));
	}
}
