/*
 * Accepts a card number only if it is 16 to 19 digits, passes the Luhn check and starts with one
 * of the listed prefixes.
 */
package com.example.car.untils;

/**
 * 中国邮政储蓄银行卡号校验: 邮储卡BIN前缀 + Luhn校验位
 */
public class IsCar {
	private static final String[] BINS = { "620062", "621095", "621096", "621098", "621285",
			"621797", "621798", "621799", "622150", "622151", "622181", "622188", "622199", "955100" };

	public boolean isCar(String num) {
		if (!num.matches("\\d{16,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = num.length() - 1, k = 0; i >= 0; i--, k++) {
			int d = num.charAt(i) - '0';
			// k counts from the rightmost digit; every second digit is doubled, and 9 is taken off
			// when the result exceeds 9, e.g. 7 gives 14, then 5.
			if (k % 2 == 1) {
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			}
			sum += d;
		}
		if (sum % 10 != 0) {
			return false;
		}
		for (String bin : BINS) {
			if (num.startsWith(bin)) {
				return true;
			}
		}
		return false;
	}
}
