// Stand-in for the Minecraft dedicated server and its players' game clients: loads the mod named by fabric.mod.json and plays console lines.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.CommandSyntaxException;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class MinecraftServer {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Map<String, class_3222> players = new HashMap<>();
    private final List<class_3222> online = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        server.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            server.handle(line);
        }
        LifecycleEvent.SERVER_STOPPED.listeners.forEach(listener -> listener.accept(server));
    }

    public void start() throws Exception {
        JsonObject entrypoints;
        try (Reader manifest = new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(manifest).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Also runs the client entrypoints, in the same process; Fabric never runs them on a
        // dedicated server.
        for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(entrypoint)).onInitialize();
        }
        for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(entrypoint)).onInitializeClient();
        }
        CommandRegistrationEvent.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null, null));
        LifecycleEvent.SERVER_STARTING.listeners.forEach(listener -> listener.accept(this));
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    public void handle(String line) {
        String[] words = line.trim().split(" +", 3);
        try {
            switch (words[0]) {
                case "join" -> join(player(words[1]), words.length > 2 ? Path.of(words[2]) : null);
                case "leave" -> quit(player(words[1]));
                case "op" -> player(words[1]).permissionLevel = 4;
                case "tick" -> {
                    for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
                        TickEvent.SERVER_POST.listeners.forEach(listener -> listener.accept(this));
                    }
                }
                case "as" -> command(new class_2168(this, player(words[1])), words[2]);
                default -> command(new class_2168(this, null), line);
            }
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public class_3222 player(String name) {
        return players.computeIfAbsent(name, n -> new class_3222(this, n));
    }

    private void join(class_3222 player, Path modList) throws Exception {
        online.add(player);
        PlayerEvent.PLAYER_JOIN.listeners.forEach(listener -> listener.join(player));
        if (modList != null) {
            // Each game client has its own Fabric Loader in the real game; here one shared loader
            // is refilled per join and the joining player becomes the packet sender.
            FabricLoader.getInstance().load(modList);
            NetworkManager.client = player;
            ClientPlayConnectionEvents.JOIN.listeners.forEach(listener -> listener.onPlayReady(null, null, null));
        }
    }

    private void command(class_2168 source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    public void disconnect(class_3222 player, class_2561 reason) {
        quit(player);
        print(player.method_5477().getString() + " lost connection: ", reason);
    }

    private void quit(class_3222 player) {
        online.remove(player);
        PlayerEvent.PLAYER_QUIT.listeners.forEach(listener -> listener.quit(player));
    }

    public static void print(String prefix, class_2561 text) {
        // Also prints each hover text, indented four spaces per line, which Minecraft shows only
        // when the text is hovered.
        System.out.println(prefix + text.getString());
        ((class_5250) text).hovers().forEach(hover -> System.out.println("    " + hover.getString().replace("\n", "\n    ")));
    }

    public PlayerList method_3760() {
        return new PlayerList();
    }

    public class PlayerList {
        public class_3222 method_14602(UUID id) {
            return online.stream().filter(player -> player.method_5667().equals(id)).findFirst().orElse(null);
        }

        public List<class_3222> method_14571() {
            return online;
        }
    }
}
