// Stand-in for CraftBukkit v1_19_R2's CraftPlayer (only the 1.20.2 server runs in the stand-in host; this version's adapters only compile against it).
package org.bukkit.craftbukkit.v1_19_R2.entity;

import net.minecraft.server.level.EntityPlayer;

public abstract class CraftPlayer {
    public abstract EntityPlayer getHandle();
}
