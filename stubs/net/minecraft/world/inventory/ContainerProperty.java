// Stand-in for the Minecraft server (NMS, net.minecraft): an int value of a menu synced to the client (the anvil's cost).
package net.minecraft.world.inventory;

public class ContainerProperty {
    private int value;

    /** set */
    public void a(int value) {
        this.value = value;
    }

    /** get */
    public int b() {
        return value;
    }
}
