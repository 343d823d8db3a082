/*
 * Keeps the running server in a static field, set when the server starts and cleared when it
 * stops. get throws IllegalStateException outside that window, so callers must only use it while a
 * server runs.
 */
package de.ralrezo.clientbridge;

import dev.architectury.event.events.common.LifecycleEvent;

import net.minecraft.server.MinecraftServer;

public final class ServerRef {
    private static MinecraftServer server;

    public static void init() {
        LifecycleEvent.SERVER_STARTING.register(s -> server = s);
        LifecycleEvent.SERVER_STOPPED.register(s -> server = null);
    }

    public static MinecraftServer get() {
        if (server == null) {
            throw new IllegalStateException("Server not available");
        }
        return server;
    }
}
