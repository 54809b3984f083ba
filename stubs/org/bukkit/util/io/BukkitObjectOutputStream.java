// Stand-in for the Bukkit API (org.bukkit.util.io): minimal working version for the RPGSharp host.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/** Plain Java serialization: ItemStack and its meta are Serializable in the stand-in. */
public class BukkitObjectOutputStream extends ObjectOutputStream {
    public BukkitObjectOutputStream(OutputStream out) throws IOException { super(out); }
}
