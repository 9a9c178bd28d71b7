/* Part of the backend stand-in (see Backend.java): the merchant side. */
package backend;

import static backend.Backend.*;

final class Store {

	static void register() {
	}
}
