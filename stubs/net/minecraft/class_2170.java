// Stand-in for Minecraft's command builders.
package net.minecraft;

import com.mojang.brigadier.ArgumentBuilder;
import com.mojang.brigadier.ArgumentType;

public class class_2170 {
    public static ArgumentBuilder<class_2168> method_9247(String name) {
        // Both methods here return one builder class, and a null type marks this one, where
        // Minecraft returns two distinct builder classes.
        return new ArgumentBuilder<>(name, null);
    }

    public static <T> ArgumentBuilder<class_2168> method_9244(String name, ArgumentType<T> type) {
        return new ArgumentBuilder<>(name, type);
    }
}
