// Stand-in for Architectury's side of the game.
package dev.architectury.utils;

public enum Env { CLIENT, SERVER }
