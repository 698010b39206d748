package no.lanratra.soup;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

/**
 * Holds no fields, so each handler works only on the event it is given, and one instance can serve
 * every sign edit.
 */
public class SoupRefillSign implements Listener {

	@EventHandler // Makes soup sign work
	public void onSoupSignChange(SignChangeEvent e) {
		// The branches are tried top to bottom and only the first match runs, so "SOUP4" and
		// "soup4" both end in the soup4 branch.
		if (e.getLine(0).equalsIgnoreCase("soup0")) {
			// Without the permission no line is changed, so the sign keeps the raw keyword as
			// plain text.
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				// The character after "soup" becomes the colour code of the word, inside brackets
				// coloured §8. For example, typing soup4 gives §8[, then §4Soup, then §8].
				e.setLine(1, "§8[§0Soup§8]");
				e.setLine(2, "§8Click here");
			} 
		} else if (e.getLine(0).equalsIgnoreCase("soup1")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§1Soup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soup2")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§2Soup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soup3")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§3Soup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soup4")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§4Soup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soup5")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§5Soup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soup6")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§6Soup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soup7")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§7Soup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soup8")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§8Soup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soup9")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§9Soup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupa")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§aSoup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupb")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§bSoup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupc")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§cSoup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupd")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§dSoup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupe")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§eSoup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupf")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§fSoup§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("souprainbow")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§cS§eo§au§bp§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupred")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§5S§do§4u§cp§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupblue")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§dS§5o§1u§ap§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupgreen")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§3S§2o§bu§ep§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupblack")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§fS§7o§8u§0p§8]");
				e.setLine(2, "§8Click here");
			}
		}
	}


	/**
	 * Handles the "soups" keywords in the same way, labelling the sign "Soups". No keyword here
	 * equals one in onSoupSignChange, so at most one handler rewrites a given sign. The order in
	 * which Bukkit calls the two handlers therefore does not matter.
	 */
	@EventHandler // Makes soups sign work
	public void onSoupsSignChange(SignChangeEvent e) {
		// The same scheme as above with the word Soups. For example, soups followed by a hex
		// character such as a picks that colour code, so soupsa writes §aSoups between §8
		// brackets.
		if (e.getLine(0).equalsIgnoreCase("soups0")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§0Soups§8]");
				e.setLine(2, "§8Click here");
			} 
		} else if (e.getLine(0).equalsIgnoreCase("soups1")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§1Soups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soups2")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§2Soups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soups3")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§3Soups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soups4")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§4Soups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soups5")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§5Soups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soups6")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§6Soups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soups7")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§7Soups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soups8")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§8Soups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soups9")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§9Soups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupsa")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§aSoups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupsb")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§bSoups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupsc")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§cSoups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupsd")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§dSoups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupse")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§eSoups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupsf")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§fSoups§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupsrainbow")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§cS§eo§au§bp§ds§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupsred")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§5S§do§4u§cp§6s§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupsblue")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§dS§5o§1u§ap§3s§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupsgreen")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§3S§2o§bu§ep§6s§8]");
				e.setLine(2, "§8Click here");
			}
		} else if (e.getLine(0).equalsIgnoreCase("soupsblack")) {
			if (e.getPlayer().hasPermission("soupsign")) {
				e.setLine(0, "");
				e.setLine(1, "§8[§fS§7o§8u§0p§3s§8]");
				e.setLine(2, "§8Click here");
			}
		}
	}

}
