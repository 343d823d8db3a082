// Stand-in for Fabric Loader's mod container.
package net.fabricmc.loader.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.ModOrigin;

/**
 * This is a concrete class built directly from metadata and an origin kind, where Fabric Loader
 * declares an interface.
 */
public class ModContainer {
    private final ModMetadata metadata;
    private final ModOrigin.Kind kind;
    final List<ModContainer> contained = new ArrayList<>();

    ModContainer(ModMetadata metadata, ModOrigin.Kind kind) {
        this.metadata = metadata;
        this.kind = kind;
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    public ModOrigin getOrigin() {
        return () -> kind;
    }

    public Collection<ModContainer> getContainedMods() {
        return contained;
    }
}
