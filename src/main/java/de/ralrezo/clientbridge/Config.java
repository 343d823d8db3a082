/*
 * Holds the mod whitelist, the blacklist and two switches, which Gson reads from and writes to the
 * config file. The getters edit the lists in place so ClientBridge itself stays on the whitelist
 * and off the blacklist.
 */
package de.ralrezo.clientbridge;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("CanBeFinal")
public class Config {
    public List<String> whitelist = new ArrayList<>();
    public List<String> blacklist = new ArrayList<>();
    public boolean onlyWhitelistedMods = false;
    public boolean kickClientsWithoutThisMod = true;

    public List<String> getWhitelist(){
        if (!whitelist.contains(ClientBridgeMod.MOD_ID)) {
            whitelist.add(ClientBridgeMod.MOD_ID);
        }
        return whitelist;
    }

    public List<String> getBlacklist(){
        blacklist.remove(ClientBridgeMod.MOD_ID);
        return blacklist;
    }
}
