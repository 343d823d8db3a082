// Stand-in for Minecraft's command source: a player, or the console when player is null.
package net.minecraft;

import com.mojang.brigadier.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer server, class_3222 player) {
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * Prints the error unstyled, where Minecraft shows failure messages in red.
     */
    public void method_9213(class_2561 error) {
        if (player == null) {
            MinecraftServer.print("", error);
        } else {
            player.method_64398(error);
        }
    }

    public boolean method_9259(int level) {
        return player == null || player.method_64475(level);
    }
}
