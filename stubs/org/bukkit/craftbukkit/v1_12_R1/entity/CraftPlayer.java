// Stand-in for CraftBukkit 1.12.2's CraftPlayer (only the 1.20.2 server runs in the stand-in host; the 1.12 adapters only compile against it).
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

public abstract class CraftPlayer {
    public abstract EntityPlayer getHandle();
}
