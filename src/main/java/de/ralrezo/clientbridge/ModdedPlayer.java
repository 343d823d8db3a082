/*
 * Stores one player's reported mods sorted by name, the ClientBridge version they report, and the
 * mods the current config forbids. The forbidden list is computed once in the constructor, so
 * later config changes do not affect an existing instance.
 */
package de.ralrezo.clientbridge;

import de.ralrezo.clientbridge.libs.semver4j.Semver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1657;

public class ModdedPlayer {
    private final class_1657 player;
    private final List<ModItem> mods;
    private final Semver clientModVersion;
    private List<ModItem> forbiddenMods;
    public ModdedPlayer(class_1657 player, List<ModItem> mods){
        this.player = player;
        this.mods = mods.stream().sorted(Comparator.comparing(ModItem::getName)).toList();
        // Throws NoSuchElementException when no reported mod has the id MOD_ID.
        clientModVersion = new Semver(mods.stream().filter(mod -> mod.id.equals(ClientBridgeMod.MOD_ID)).findFirst().orElseThrow().version);
        parseForbiddenMods();
    }

    public class_1657 getPlayer(){
        return player;
    }

    public List<ModItem> getMods(){
        return mods;
    }

    public List<ModItem> getForbiddenMods(){
        return forbiddenMods;
    }

    public Semver getClientModVersion(){
        return clientModVersion;
    }

    public boolean usesForbiddenMods(){
        return !forbiddenMods.isEmpty();
    }

    private void parseForbiddenMods(){
        List<ModItem> forbiddenMods = new ArrayList<>(mods);
        // In whitelist mode every mod not on the whitelist is forbidden; otherwise only mods on
        // the blacklist are forbidden.
        if(ConfigManager.get().onlyWhitelistedMods){
            List<String> whitelist = ConfigManager.get().getWhitelist();
            forbiddenMods.removeIf(mod -> whitelist.contains(mod.id));
        } else {
            List<String> blacklist = ConfigManager.get().getBlacklist();
            forbiddenMods.removeIf(mod -> !blacklist.contains(mod.id));
        }
        this.forbiddenMods = forbiddenMods;
    }
}
