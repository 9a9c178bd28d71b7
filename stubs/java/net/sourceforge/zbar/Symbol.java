// Stand-in for the ZBar Android SDK (net.sourceforge.zbar, not served by any registry): one decoded code.
package net.sourceforge.zbar;

public class Symbol {
	private final String data;

	Symbol(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}
}
