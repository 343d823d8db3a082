// Stand-in for Minecraft's player argument: a name, resolved among the players online.
package net.minecraft;

import com.mojang.brigadier.ArgumentType;
import com.mojang.brigadier.CommandContext;
import com.mojang.brigadier.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9305() {
        return new class_2186();
    }

    public String parse(String token) {
        return token;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String player = context.getArgument(name, String.class);
        // This matches only an exact name among online players, where Minecraft's argument also
        // accepts selectors such as @p.
        return context.getSource().server().method_3760().method_14571().stream()
                .filter(p -> p.method_5477().getString().equals(player)).findFirst()
                .orElseThrow(() -> new CommandSyntaxException("No player was found"));
    }
}
