// Stand-in for Architectury's tick events.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import java.util.function.Consumer;
import net.minecraft.server.MinecraftServer;

/**
 * Listeners here are plain Consumers, not Architectury's own tick interface.
 */
public interface TickEvent {
    Event<Consumer<MinecraftServer>> SERVER_POST = new Event<>();
}
