/* Part of the backend stand-in (see Backend.java): points, lucky wheel, shake, wallet, bills, bank cards. */
package backend;

import static backend.Backend.*;

final class Points {

	static void register() {
	}
}
