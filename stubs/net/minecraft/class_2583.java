// Stand-in for Minecraft's text style: its formats (colours, bold) and its hover.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

public record class_2583(List<class_124> formats, class_2568 hover) {
    public class_2583 method_10977(class_124 format) {
        return new class_2583(Stream.concat(formats.stream(), Stream.of(format)).toList(), hover);
    }

    public class_2583 method_10949(class_2568 hover) {
        return new class_2583(formats, hover);
    }
}
