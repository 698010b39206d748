package no.lanratra.soup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInSign;

/** Loads the plug-in by its plugin.yml into the stand-in server and acts as its players. */
class SoupTest {

	@TempDir
	File plugins;
	StandInServer server;

	@BeforeEach
	void enable() throws Exception {
		server = new StandInServer();
		JavaPluginLoader.load(server, getClass().getClassLoader(), plugins);
		// The refills keep their cooldowns in static maps, which outlive one test.
		SoupRefillInv.cooldown.clear();
		SoupRefillInv54.cooldown.clear();
		SoupRefillInv9.cooldown.clear();
	}

	@Test
	void enableWritesTheBundledConfigOnlyWhenNoneIsThere() throws Exception {
		File config = new File(plugins, "Soup/config.yml");
		// Enabling in enable() has already copied the bundled config.yml, so the written file must
		// match the test resource byte for byte.
		assertEquals(read(new File(getClass().getResource("/config.yml").toURI())), read(config));

		Files.write(config.toPath(), "kept: true\n".getBytes(StandardCharsets.UTF_8));
		// A second load on the same folder must leave the overwritten file alone, which shows that
		// enabling writes the config only when none exists.
		JavaPluginLoader.load(new StandInServer(), getClass().getClassLoader(), plugins);
		assertEquals("kept: true\n", read(config));
	}

	@Test
	void soupKeywordMakesASoupSign() {
		StandInSign sign = server.placeSign(player("builder", "soupsign"), "SOUP4", "", "", "mine");
		assertLines(sign, "", "§8[§4Soup§8]", "§8Click here", "mine");
	}

	@Test
	void soupsKeywordMakesASoupsSign() {
		StandInSign sign = server.placeSign(player("builder", "soupsign"), "soupsrainbow");
		// A first line that begins with "soups" followed by other text still gives the Soups
		// header.
		assertLines(sign, "", "§8[§cS§eo§au§bp§ds§8]", "§8Click here", "");
	}

	@Test
	void signsStayAsTypedWithoutThePermissionOrAKeyword() {
		assertLines(server.placeSign(player("guest"), "soup4"), "soup4", "", "", "");
		// "soup10" begins with soup but is no keyword, so even a player with soupsign keeps the
		// sign as typed.
		assertLines(server.placeSign(player("builder", "soupsign"), "soup10"), "soup10", "", "", "");
	}

	@ParameterizedTest
	@CsvSource(delimiter = ';', value = { "soup4; soup.vip; soup.mvp; 27", "soups4; soup.mvp; soup.vip; 54",
			"|§8[§1Soup!§8]|§8Click here; soup.vip; soup.mvp; 9" })
	void refillOpensTheSharedChestFullOfSoupThenWaitsTwentySeconds(String typed, String permission, String otherPermission, int size) {
		StandInSign sign = server.placeSign(player("builder", "soupsign"), typed.split("\\|"));
		StandInPlayer eater = player("eater", permission);

		click(eater, sign);
		InventoryView first = eater.getOpenInventory();
		assertEquals("§c§lSoup Refill §7<§c" + size + " Soups§7>", first.getTopInventory().getTitle());
		assertFullOfSoup(first.getTopInventory());
		eater.take(5);

		click(eater, sign);
		assertSame(first, eater.getOpenInventory());
		assertEquals("§cPlease wait another, §420§c seconds before using this sign again!", last(eater));
		// Trace in seconds: the eater used the sign at 0 and the second player uses it at 5; at 19
		// the eater still has no ready message; the second player is told 20 - 14 = 6; at 21 the
		// eater is told to come back; and at 26 the second player is, since their 20 seconds ended
		// at 25.
		server.getScheduler().advance(5 * 20);
		StandInPlayer second = player("second", permission);
		click(second, sign);
		server.getScheduler().advance(14 * 20);
		assertTrue(last(eater).startsWith("§cPlease wait another"));
		click(second, sign);
		assertEquals("§cPlease wait another, §46§c seconds before using this sign again!", last(second));
		server.getScheduler().advance(2 * 20);
		assertEquals("§aYou can get more soups!", last(eater));

		click(eater, sign);
		assertNotSame(first, eater.getOpenInventory());
		assertFullOfSoup(eater.getOpenInventory().getTopInventory());
		server.getScheduler().advance(5 * 20);
		assertEquals("§aYou can get more soups!", last(second));

		StandInPlayer other = player("other", otherPermission);
		// A player holding only the other size's permission gets exactly one message and no chest.
		click(other, sign);
		assertNull(other.getOpenInventory());
		assertEquals(Collections.singletonList("§cYou don't have permission to use this sign!"), other.getMessages());
	}

	@Test
	void leftClicksOtherBlocksAndOtherSignsDoNothing() {
		StandInPlayer eater = player("eater", "soup.vip", "soup.mvp");
		// A left click on a soup sign, a block whose state is no sign, a header lacking the §8
		// before Click here, and a wrong header must all pass silently.
		server.getPluginManager().callEvent(new PlayerInteractEvent(eater, Action.LEFT_CLICK_BLOCK, server.placeSign(eater, "soup4")));
		click(eater, () -> new BlockState() {
		});
		click(eater, server.placeSign(eater, "", "§8[§4Soup§8]", "Click here"));
		click(eater, server.placeSign(eater, "", "§8[§4Soupy§8]", "§8Click here"));
		assertNull(eater.getOpenInventory());
		assertTrue(eater.getMessages().isEmpty());
	}

	private StandInPlayer player(String name, String... permissions) {
		StandInPlayer player = new StandInPlayer(server, name);
		for (String permission : permissions) {
			player.grant(permission);
		}
		return player;
	}

	private void click(StandInPlayer player, Block block) {
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
	}

	private static String last(StandInPlayer player) {
		List<String> messages = player.getMessages();
		// Fails with IndexOutOfBoundsException when the player has no messages yet.
		return messages.get(messages.size() - 1);
	}

	private static void assertLines(StandInSign sign, String... lines) {
		assertEquals(Arrays.asList(lines), Arrays.asList(sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3)));
	}

	private static void assertFullOfSoup(Inventory chest) {
		for (int slot = 0; slot < chest.getSize(); slot++) {
			// Every slot must hold an item, since an empty slot gives null and fails here, and
			// each must be the named soup.
			assertEquals("§bMushroom Soup", chest.getItem(slot).getItemMeta().getDisplayName());
		}
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
