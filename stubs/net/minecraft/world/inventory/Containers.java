// Stand-in for the Minecraft server (NMS, net.minecraft): menu types; h = anvil.
package net.minecraft.world.inventory;

public class Containers<T extends Container> {
    public static final Containers<ContainerAnvil> h = new Containers<>();
}
