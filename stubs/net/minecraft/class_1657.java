// Stand-in for Minecraft's player: a name, its offline UUID and a permission level.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1657 {
    private final String name;
    public int permissionLevel;

    public class_1657(String name) {
        this.name = name;
    }

    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public boolean method_64475(int level) {
        return permissionLevel >= level;
    }
}
