/*
 * Enforces a client mod policy on the server. Clients send their mod list in a modlist payload,
 * and the receiver checks the reported ClientBridge version and the forbidden mods from the
 * config. It then either records the player in moddedPlayers or kicks them and notifies players
 * who pass the level-4 check. Players who join without ever sending the list go into
 * pendingPlayers with a countdown, which the server tick handler runs down before kicking them.
 * init runs once, and its server-only part must set up ServerRef and ConfigManager before any
 * payload or join is handled.
 */
package de.ralrezo.clientbridge;

import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ClientBridgeMod {
    public static final String MOD_ID = "clientbridge";
    public static final String MIN_CLIENT_VERSION = "1.0.0-beta.4";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final class_2960 MODLIST_PACKET_ID = class_2960.method_60655(MOD_ID, "modlist");

    /**
     * Keyed by player UUID and static, so ModsCommand can read it through getModdedPlayers.
     * Entries are added only when a client's list passes the version check and the mod check (or
     * the player passes the level-4 check), and they are removed on quit.
     */
    private static final HashMap<UUID, ModdedPlayer> moddedPlayers = new HashMap<>();
    public static HashMap<UUID, ModdedPlayer> getModdedPlayers(){
        return moddedPlayers;
    }
    /**
     * Maps player UUID to the ticks remaining before a kick for not sending the mod list. The join
     * handler fills it and the server tick handler drains it.
     */
    private final HashMap<UUID, Integer> pendingPlayers = new HashMap<>();

    public void init() {
        // Registered before the environment check so the payload type is known on both sides; the
        // handler itself returns at once on the client.
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, ModlistPayload.Type, ModlistPayload.CODEC, (payload, context) -> {
            if (Platform.getEnvironment() == Env.CLIENT) {
                return;
            }
            class_1657 player = context.getPlayer();
            List<ModItem> mods = payload.modlist();
            // The constructor reads the ClientBridge version from the list and computes the
            // forbidden mods from the current config, so the list must contain an entry whose id
            // equals MOD_ID.
            ModdedPlayer moddedPlayer = new ModdedPlayer(player, mods);
            // The version check comes first: an outdated client is kicked before its mods are
            // examined, and it is never stored in moddedPlayers.
            if(moddedPlayer.getClientModVersion().isLowerThan(MIN_CLIENT_VERSION)){
                var server = ServerRef.get();
                var serverPlayer = server.method_3760().method_14602(player.method_5667());
                // The lookup by UUID can return null, for example when the player has already
                // left; then only the log line is written.
                if(serverPlayer != null){
                    serverPlayer.field_13987.method_52396(class_2561.method_43473()
                            .method_10852(class_2561.method_43470("Deine Version von ClientBridge ist zu alt.\n\n").method_27695(class_124.field_1054, class_124.field_1067))
                            .method_10852(class_2561.method_43470("Bitte nutze Version ").method_27693(MIN_CLIENT_VERSION).method_27693(" oder neuer!"))
                    );
                }
                LOGGER.info("Kicked Player {} because he is using a deprecated ClientBridge version ({})", player.method_5477().getString(), moddedPlayer.getClientModVersion().toString());
                return;
            }
            // Players passing the level-4 check are recorded even when they report forbidden mods.
            if(!moddedPlayer.usesForbiddenMods() || player.method_64475(4)){
                moddedPlayers.put(player.method_5667(), moddedPlayer);
                LOGGER.info("Player {} logged in using {} Mods.", player.method_5477().getString(), mods.size());
            } else {
                List<ModItem> forbiddenMods = moddedPlayer.getForbiddenMods();
                // Caps how many mod names appear in the kick message and in the operator tooltip.
                // For example, with 18 forbidden mods the first 15 names are joined with commas
                // and a line reporting 3 more is appended.
                int modOutputLimit = 15;

                List<String> forbiddenModNames = forbiddenMods.stream()
                        .limit(modOutputLimit)
                        .map(ModItem::getName)
                        .toList();
                String forbiddenModsCombined = String.join(", ", forbiddenModNames);

                class_5250 kickReasonComponent = class_2561.method_43470("Du verwendest verbotene Mods. Entferne diese um zu spielen:\n").method_27692(class_124.field_1061);
                kickReasonComponent.method_10852(class_2561.method_43470(forbiddenModsCombined).method_27692(class_124.field_1079));
                if(forbiddenMods.size() > modOutputLimit){
                    kickReasonComponent.method_10852(class_2561.method_43470(String.format(",\nund %d weitere...", forbiddenMods.size() - modOutputLimit)).method_27692(class_124.field_1063));
                }

                var server = ServerRef.get();
                var serverPlayer = server.method_3760().method_14602(player.method_5667());
                if(serverPlayer != null){
                    serverPlayer.field_13987.method_52396(kickReasonComponent);
                }
                LOGGER.warn("Kicked Player {} because he uses {} unallowed mods!", player.method_5477().getString(), forbiddenMods.size());

                // Notify all operators that the player tried to join
                class_5250 notifyComponent = class_2561.method_43470("Der Spieler ").method_27692(class_124.field_1061);
                // The player's name is appended to an empty component, so the bold formatting is
                // set on that wrapper.
                notifyComponent.method_10852(class_2561.method_43473().method_10852(player.method_5477()).method_27692(class_124.field_1067));
                notifyComponent.method_10852(class_2561.method_43470(" hat versucht den Server mit verbotenen Mods zu betreten!"));
                class_5250 notifyTooltipComponent = class_2561.method_43470("Verbotene Mods genutzt:").method_27692(class_124.field_1061);
                for(var mod : forbiddenMods.stream().limit(modOutputLimit).toList()){
                    notifyTooltipComponent.method_10852(class_2561.method_43470("\n - ").method_27692(class_124.field_1063));
                    notifyTooltipComponent.method_10852(class_2561.method_43470(mod.name).method_27692(class_124.field_1078));
                    notifyTooltipComponent.method_10852(class_2561.method_43470(" (" + mod.version + ")").method_27692(class_124.field_1080));
                }
                if(forbiddenMods.size() > modOutputLimit){
                    notifyTooltipComponent.method_10852(class_2561.method_43470(String.format("und %d weitere...", forbiddenMods.size() - modOutputLimit)).method_27692(class_124.field_1063));
                }
                // The tooltip listing each shown forbidden mod with its version becomes the hover
                // text of the whole notice.
                notifyComponent.method_27694(s -> s.method_10949(new class_2568.class_10613(notifyTooltipComponent)));

                // notify players
                for(var p : ServerRef.get().method_3760().method_14571()){
                    // Only online players passing the level-4 check receive the notice.
                    if(p.method_64475(4)){
                        p.method_64398(notifyComponent);
                    }
                }
            }
        });
        // Everything below runs on the server side only.
        if (Platform.getEnvironment() == Env.CLIENT) {
            return;
        }
        // ServerRef.get throws until the server is starting, so the handlers registered below rely
        // on running while a server is up.
        ServerRef.init();
        // Must run before any ModdedPlayer is built, because its constructor and the join handler
        // both read ConfigManager.get().
        ConfigManager.init(Platform.getConfigFolder());
        PlayerEvent.PLAYER_JOIN.register(player -> {
            boolean playerHasClientBridgeInstalled = moddedPlayers.containsKey(player.method_5667());
            boolean playerIsAllowedToKick = player.method_64475(4);
            boolean requireMod = ConfigManager.get().kickClientsWithoutThisMod;
            // A player is scheduled only if their list has not already arrived, they fail the
            // level-4 check, and kickClientsWithoutThisMod is on.
            if(!playerIsAllowedToKick && !playerHasClientBridgeInstalled && requireMod){
                // 20*10 = 200 ticks, which is ten seconds at the normal rate of 20 server ticks
                // per second.
                pendingPlayers.put(player.method_5667(), 20*10); // add players to check them in a few seconds if they have installed the mod
            }
        });
        // A pending entry is not removed here; the tick handler drops it once the lookup by UUID
        // returns null.
        PlayerEvent.PLAYER_QUIT.register(player -> moddedPlayers.remove(player.method_5667()));
        CommandRegistrationEvent.EVENT.register((dispatcher, access, environment) ->
                ModsCommand.register(dispatcher));
        TickEvent.SERVER_POST.register((server) -> {
            // An explicit iterator is used so entries can be removed during the loop.
            var pendingIterator = pendingPlayers.entrySet().iterator();
            while (pendingIterator.hasNext()) {
                var pendingPlayer = pendingIterator.next();
                UUID uuid = pendingPlayer.getKey();
                int remainingTicks = pendingPlayer.getValue();
                var player = ServerRef.get().method_3760().method_14602(uuid);

                if (player == null) {
                    // remove if player left the server
                    pendingIterator.remove();
                    continue;
                }
                if (moddedPlayers.containsKey(uuid)) {
                    // if client signaled its installation
                    pendingIterator.remove();
                    continue;
                }

                // Starting from 200, the first tick leaves 199 and the entry is rewritten; the
                // 200th tick reaches 0 and the player is kicked.
                remainingTicks--;
                if (remainingTicks > 0) {
                    // Replacing the value of a key that is already present does not change the
                    // map's structure, so the open iterator stays valid.
                    pendingPlayers.put(uuid, remainingTicks);
                    continue;
                }

                // kick player if they didn't register with modlist packet
                player.field_13987.method_52396(
                        class_2561.method_43470("Bitte installiere den ").method_27692(class_124.field_1061)
                                .method_10852(class_2561.method_43470("ClientBridge").method_27692(class_124.field_1067))
                                .method_27693(" Mod!")
                );
                LOGGER.info("Kicked Player {} because he is missing the \"ClientBridge\" Mod!", player.method_5477().getString());
                // Removing the entry after the kick means the kick and the notice happen once for
                // this entry.
                pendingIterator.remove();

                // Notify all operators that the player tried to join
                class_2561 notifyComponent = class_2561.method_43470("Der Spieler ").method_27692(class_124.field_1061)
                        .method_10852(class_2561.method_43473().method_10852(player.method_5477()).method_27692(class_124.field_1067))
                        .method_10852(class_2561.method_43470(" hat versucht den Server ohne ClientBridge zu betreten!"));
                for(var p : ServerRef.get().method_3760().method_14571()){
                    if(p.method_64475(4)){
                        p.method_64398(notifyComponent);
                    }
                }
            }
        });

    }

}
