// Stand-in for Minecraft's mutable chat text: its own text, a style and the texts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class class_5250 implements class_2561 {
    public final String text;
    public final List<class_2561> siblings = new ArrayList<>();
    public class_2583 style = new class_2583(List.of(), null);

    class_5250(String text) {
        this.text = text;
    }

    public String getString() {
        return text + siblings.stream().map(class_2561::getString).collect(Collectors.joining());
    }

    public Stream<class_2561> hovers() {
        Stream<class_2561> own = style.hover() == null ? Stream.empty() : Stream.of(style.hover().value());
        return Stream.concat(own, siblings.stream().flatMap(sibling -> ((class_5250) sibling).hovers()));
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    public class_5250 method_27692(class_124 format) {
        // Adds the format to a list, so a second colour joins the first; Minecraft's style keeps
        // one colour, the newer replacing the older.
        return method_27694(s -> s.method_10977(format));
    }

    public class_5250 method_27695(class_124... formats) {
        for (class_124 format : formats) {
            method_27692(format);
        }
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> restyle) {
        style = restyle.apply(style);
        return this;
    }
}
