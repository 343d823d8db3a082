// Stand-in for Brigadier's argument type.
package com.mojang.brigadier;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
