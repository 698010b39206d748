// Stand-in for a Bukkit server, written from the Soup plug-in's calls; not part of the plug-in.
package standin;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

/** A sign block; its state is the sign itself. */
public class StandInSign implements Block, Sign {

	private final String[] lines = { "", "", "", "" };

	@Override
	public BlockState getState() {
		return this;
	}

	@Override
	public String getLine(int index) {
		return lines[index];
	}

	@Override
	public void setLine(int index, String line) {
		lines[index] = line;
	}
}
