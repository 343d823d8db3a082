/*
 * Plain data for one mod as a client reports it, filled by Gson from the modlist payload's JSON.
 */
package de.ralrezo.clientbridge;

import java.util.HashSet;
import java.util.List;

public class ModItem {
    public String id;
    public String version;
    public String name;
    public String description;
    public List<String> authors;
    public HashSet<ModItem> children;
    public String getName(){
        return name;
    }
}
