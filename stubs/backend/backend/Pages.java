/* Part of the backend stand-in (see Backend.java): the /WebApp/ pages. */
package backend;

import static backend.Backend.*;

final class Pages {

	static void register() {
	}
}
