// Stand-in for CraftBukkit v1_19_R3's CraftWorld (only the 1.20.2 server runs in the stand-in host; this version's adapters only compile against it).
package org.bukkit.craftbukkit.v1_19_R3;

import net.minecraft.server.level.WorldServer;

public abstract class CraftWorld {
    public abstract WorldServer getHandle();
}
