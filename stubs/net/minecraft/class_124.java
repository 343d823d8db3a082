// Stand-in for Minecraft's chat formatting: the colours and the bold that the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054, field_1060, field_1061, field_1063, field_1065, field_1067, field_1078, field_1079, field_1080
}
