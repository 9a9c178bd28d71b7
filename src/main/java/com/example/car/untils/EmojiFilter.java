/*
 * Treats any char outside tab, LF, CR and the ranges 0x20–0xD7FF and 0xE000–0xFFFD as emoji; one
 * method tests a string for such chars, and the other drops them.
 */
package com.example.car.untils;

/**
 * 表情符号(代理对及其它非常用字符)的检查和过滤
 */
public class EmojiFilter {

	private static boolean isEmoji(char c) {
		// Surrogates fall outside these ranges, so an emoji stored as a surrogate pair loses both
		// halves.
		return !(c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
				|| (c >= 0xE000 && c <= 0xFFFD));
	}

	public static boolean containsEmoji(String source) {
		for (int i = 0; i < source.length(); i++) {
			if (isEmoji(source.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	public static String filterEmoji(String source) {
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < source.length(); i++) {
			if (!isEmoji(source.charAt(i))) {
				buf.append(source.charAt(i));
			}
		}
		return buf.toString();
	}
}
