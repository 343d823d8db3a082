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
        var whitelist = this.whitelist;
        if (!whitelist.contains(ClientBridgeMod.MOD_ID)) {
            whitelist.add(ClientBridgeMod.MOD_ID);
        }
        return whitelist;
    }

    public List<String> getBlacklist(){
        var whitelist = this.blacklist;
        whitelist.remove(ClientBridgeMod.MOD_ID);
        return whitelist;
    }
}
