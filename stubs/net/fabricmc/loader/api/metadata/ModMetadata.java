// Stand-in for Fabric Loader's mod metadata, read with Gson from an entry shaped like fabric.mod.json.
package net.fabricmc.loader.api.metadata;

import java.util.Collection;
import java.util.List;

/**
 * This is a concrete class where Fabric Loader declares an interface, and a missing type defaults
 * to fabric.
 */
public class ModMetadata {
    private String type = "fabric";
    private String id;
    private String version;
    private String name;
    private String description;
    private List<String> authors = List.of();
    public List<ModMetadata> jars = List.of();

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public Version getVersion() {
        return () -> version;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Collection<Person> getAuthors() {
        return authors.stream().map(author -> (Person) () -> author).toList();
    }
}
