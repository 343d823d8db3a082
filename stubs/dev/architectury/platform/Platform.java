// Stand-in for Architectury's platform: this process is the dedicated server, its config folder ./config.
package dev.architectury.platform;

import dev.architectury.utils.Env;
import java.nio.file.Path;

public class Platform {
    public static Env getEnvironment() {
        return Env.SERVER;
    }

    public static Path getConfigFolder() {
        Path folder = Path.of("config");
        folder.toFile().mkdirs();
        return folder;
    }
}
