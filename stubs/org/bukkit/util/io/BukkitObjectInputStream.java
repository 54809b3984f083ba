// Stand-in for the Bukkit API (org.bukkit.util.io): minimal working version for the RPGSharp host.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/** Plain Java deserialization: ItemStack and its meta are Serializable in the stand-in. */
public class BukkitObjectInputStream extends ObjectInputStream {
    public BukkitObjectInputStream(InputStream in) throws IOException { super(in); }
}
