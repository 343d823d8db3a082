// Stand-in for Minecraft's server player: what it is sent is printed and kept; its connection can be closed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final List<class_2561> messages = new ArrayList<>();
    public final Connection field_13987 = new Connection();
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, String name) {
        super(name);
        this.server = server;
    }

    public void method_64398(class_2561 message) {
        messages.add(message);
        MinecraftServer.print("[" + method_5477().getString() + "] ", message);
    }

    public class Connection {
        public void method_52396(class_2561 reason) {
            server.disconnect(class_3222.this, reason);
        }
    }
}
