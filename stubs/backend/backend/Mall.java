/* Part of the backend stand-in (see Backend.java): mall products, cart, orders, addresses, payments, returns and reviews. */
package backend;

import static backend.Backend.*;

final class Mall {

	static void register() {
	}
}
