// Stand-in for the Minecraft client: a type only.
package net.minecraft;

public class class_310 {
}
