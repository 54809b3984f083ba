// Stand-in for the Minecraft server (NMS, net.minecraft): a chat text component holding plain text.
package net.minecraft.network.chat;

public class ChatMessage implements IChatBaseComponent {
    private final String text;

    public ChatMessage(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }
}
