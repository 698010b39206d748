// Stand-in for the Bukkit server API, written from the Soup plug-in's calls; not part of the plug-in.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private final short damage;
	private String displayName;

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy of this item's meta: changes reach the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		Meta meta = new Meta();
		meta.displayName = displayName;
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
		return true;
	}

	/** Whether the two stack together: all alike but the amount. */
	public boolean isSimilar(ItemStack other) {
		return other.type == type && other.damage == damage && Objects.equals(other.displayName, displayName);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, damage);
		copy.displayName = displayName;
		return copy;
	}

	private static class Meta implements ItemMeta {

		private String displayName;

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String name) {
			displayName = name;
		}
	}
}
