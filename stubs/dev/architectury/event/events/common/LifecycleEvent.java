// Stand-in for Architectury's server lifecycle events.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import java.util.function.Consumer;
import net.minecraft.server.MinecraftServer;

/**
 * Listeners here are plain Consumers, where Architectury uses its own server-state interface.
 */
public interface LifecycleEvent {
    Event<Consumer<MinecraftServer>> SERVER_STARTING = new Event<>();
    Event<Consumer<MinecraftServer>> SERVER_STOPPED = new Event<>();
}
