// Stand-in for the Minecraft server (NMS, net.minecraft): a chat text component.
package net.minecraft.network.chat;

public interface IChatBaseComponent {
    String getString();

    /** literal text */
    static IChatBaseComponent a(String text) {
        return new ChatMessage(text);
    }
}
