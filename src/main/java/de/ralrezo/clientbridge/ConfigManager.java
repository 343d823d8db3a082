/*
 * Loads the single Config from clientbridge.json in the given directory and hands it out through
 * get. init must be called first, because load needs configFile and get returns null until load
 * has run.
 */
package de.ralrezo.clientbridge;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;

public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Config CONFIG;
    private static File configFile;

    public static void init(Path configDir) {
        configFile = configDir.resolve("clientbridge.json").toFile();
        load();
    }

    public static Config get(){
        return CONFIG;
    }

    public static void load() {
        try {
            // A missing file is replaced by defaults, which are written out at once.
            if (!configFile.exists()) {
                CONFIG = new Config();
                save();
                return;
            }

            try (FileReader reader = new FileReader(configFile)) {
                CONFIG = GSON.fromJson(reader, Config.class);

                // Gson returns null for an empty file, so defaults are used in that case.
                if (CONFIG == null) {
                    CONFIG = new Config();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CONFIG = new Config();
        }
    }

    public static void save() {
        try (FileWriter writer = new FileWriter(configFile)) {
            GSON.toJson(CONFIG, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
