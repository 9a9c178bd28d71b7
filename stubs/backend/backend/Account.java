/* Part of the backend stand-in (see Backend.java): member and merchant accounts, sign-up, passwords, profile, membership, notices, search, travel sign-up. */
package backend;

import static backend.Backend.*;

final class Account {

	static void register() {
	}
}
