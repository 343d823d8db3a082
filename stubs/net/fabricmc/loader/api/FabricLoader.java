// Stand-in for Fabric Loader: the mods of the game client that joins, read from a JSON list of mods.
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.ModOrigin;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<ModContainer> mods = new ArrayList<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Collection<ModContainer> getAllMods() {
        return mods;
    }

    /**
     * Fabric Loader has no such call: it fixes its mods at launch, while this replaces them with a
     * file's entries.
     */
    public void load(Path modList) throws IOException {
        mods.clear();
        try (Reader json = Files.newBufferedReader(modList)) {
            for (ModMetadata metadata : new Gson().fromJson(json, ModMetadata[].class)) {
                add(metadata, ModOrigin.Kind.PATH);
            }
        }
    }

    private ModContainer add(ModMetadata metadata, ModOrigin.Kind kind) {
        ModContainer mod = new ModContainer(metadata, kind);
        mods.add(mod);
        for (ModMetadata jar : metadata.jars) {
            mod.contained.add(add(jar, ModOrigin.Kind.NESTED));
        }
        return mod;
    }
}
