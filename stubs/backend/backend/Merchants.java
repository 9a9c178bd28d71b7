/* Part of the backend stand-in (see Backend.java): merchant pages, bookings, collections, coupons, 4S engineer, car insurance. */
package backend;

import static backend.Backend.*;

final class Merchants {

	static void register() {
	}
}
