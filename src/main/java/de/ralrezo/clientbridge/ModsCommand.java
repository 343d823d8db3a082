/*
 * Registers a /mods command that takes a player argument and shows the executing player every mod
 * that player reported. Each mod is coloured against the whitelist and blacklist and carries its
 * description as hover text. Only sources passing the level-4 check can run it, the executor must
 * be a player, and the target must have an entry in ClientBridgeMod's moddedPlayers map. The first
 * 30 mods are listed inline, and the rest go into the tooltip of a closing summary line.
 */
package de.ralrezo.clientbridge;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class ModsCommand {
    public static void register(
            CommandDispatcher<class_2168> dispatcher) {

        var root = class_2170.method_9247("mods")
                .requires(ModsCommand::hasPermission);

        root.then(class_2170.method_9244("player", class_2186.method_9305())
                .executes(ctx -> {
                    var targetedPlayer = class_2186.method_9315(ctx, "player");
                    class_2168 source = ctx.getSource();
                    class_3222 executingPlayer;
                    // Getting the player throws when the source is not a player, such as the
                    // console; that source gets an error message and the command still returns 1.
                    try {
                        executingPlayer = source.method_9207();
                    } catch (Exception e) {
                        source.method_9213(class_2561.method_43470("Dieser Befehl kann nur von einem Spieler ausgeführt werden."));
                        return 1;
                    }

                    UUID targetUUID = targetedPlayer.method_5667();
                    Map<UUID, ModdedPlayer> moddedPlayers = ClientBridgeMod.getModdedPlayers();

                    // Targets that never had an accepted mod list, including players kicked for an
                    // old version or forbidden mods, have no entry.
                    if (!moddedPlayers.containsKey(targetUUID)) {
                        executingPlayer.method_64398(class_2561.method_43470("Über den angegebenen Nutzer sind keine Informationen bekannt!").method_27692(class_124.field_1061));
                        return 1;
                    }
                    ModdedPlayer infoObj = moddedPlayers.get(targetUUID);
                    // The list is already sorted by mod name, so the output is in that order.
                    List<ModItem> playerMods = infoObj.getMods();
                    // getWhitelist always contains MOD_ID, so ClientBridge itself is always shown
                    // in the whitelist colour.
                    List<String> whitelist = ConfigManager.get().getWhitelist();
                    List<String> blacklist = ConfigManager.get().getBlacklist();

                    var header = class_2561.method_43470("Alle Mods von ").method_27692(class_124.field_1078)
                            .method_10852(class_2561.method_43470(targetedPlayer.method_5477().getString()).method_27692(class_124.field_1054))
                            .method_10852(class_2561.method_43470(":"));

                    class_5250 infoMsg = class_2561.method_43473().method_10852(header);
                    class_5250 moreTooltip = class_2561.method_43470("Weitere Mods:").method_27692(class_124.field_1078);

                    for(int i = 0; i < playerMods.size(); i++) {
                        ModItem mod = playerMods.get(i);
                        class_124 modColor;
                        // When a mod id is on both lists, the whitelist colour is used; mods on
                        // neither list get a third colour.
                        if(whitelist.contains(mod.id)) {
                            modColor = class_124.field_1060;
                        } else if(blacklist.contains(mod.id)) {
                            modColor = class_124.field_1061;
                        } else {
                            modColor = class_124.field_1065;
                        }

                        // A missing description becomes an empty tooltip.
                        var tooltip = class_2561.method_43470(mod.description == null ? "" : mod.description);
                        var modLine = class_2561.method_43470(" - ").method_27692(class_124.field_1063)
                                .method_10852(class_2561.method_43470(mod.name + " ").method_27694(style -> style.method_10977(modColor))
                                        .method_10852(class_2561.method_43470("(" + mod.id + ", v" + mod.version + ")").method_27692(class_124.field_1080)))
                                .method_27694(s -> s.method_10949(new class_2568.class_10613(tooltip)));

                        // Indices 0 to 29 go inline. For example, with 45 mods, 30 lines are shown
                        // inline, the remaining 15 go into moreTooltip, and the summary reports 15
                        // more.
                        if (i >= 30) {
                            moreTooltip.method_10852(class_2561.method_43470("\n")).method_10852(modLine);
                        } else {
                            infoMsg.method_10852(class_2561.method_43470("\n")).method_10852(modLine);
                        }
                    }

                     if(playerMods.size() > 30) {
                         int rest = playerMods.size() - 30;
                         var andMore = class_2561.method_43470("Und " + rest + " weitere...")
                                 .method_27692(class_124.field_1063)
                                 .method_27694(s -> s.method_10949(new class_2568.class_10613(moreTooltip)));
                         infoMsg.method_10852(class_2561.method_43470("\n")).method_10852(andMore);
                    }

                    executingPlayer.method_64398(infoMsg);
                    return 1;
                })
        );

        dispatcher.register(root);
    }


    /**
     * Used by requires, so sources failing the level-4 check cannot run the command.
     */
    private static boolean hasPermission(class_2168 source){
        return source.method_9259(4);
    }
}
