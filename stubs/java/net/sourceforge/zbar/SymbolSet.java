// Stand-in for the ZBar Android SDK (net.sourceforge.zbar, not served by any registry): the codes found by the last scan.
package net.sourceforge.zbar;

import java.util.ArrayList;

public class SymbolSet extends ArrayList<Symbol> {
}
