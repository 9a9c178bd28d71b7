/* Part of the backend stand-in (see Backend.java): the car-friend circle. */
package backend;

import static backend.Backend.*;

final class Friends {

	static void register() {
	}
}
