// Stand-in for the Minecraft client's play connection: a type only.
package net.minecraft;

public class class_634 {
}
