// Stand-in for the Minecraft 1.12.2 server (NMS, net.minecraft.server.v1_12_R1; only the 1.20.2 server runs in the stand-in host, the 1.12 adapters compile against this): an item stack with its tag, over the modern stand-in stack.
package net.minecraft.server.v1_12_R1;

public class ItemStack {
    public final net.minecraft.world.item.ItemStack stack;

    public ItemStack(net.minecraft.world.item.ItemStack stack) {
        this.stack = stack;
    }

    public boolean hasTag() {
        return stack.u();
    }

    public NBTTagCompound getTag() {
        return stack.u() ? new NBTTagCompound(stack.w()) : null;
    }

    public void setTag(NBTTagCompound compound) {
        // A null compound throws here; the real setTag accepts null.
        stack.c(compound.tag);
    }
}
