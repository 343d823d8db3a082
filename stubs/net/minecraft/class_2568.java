// Stand-in for Minecraft's hover event.
package net.minecraft;

public interface class_2568 {
    class_2561 value();

    record class_10613(class_2561 value) implements class_2568 {
    }
}
