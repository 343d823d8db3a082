// Stand-in for Minecraft's packet byte buffer: length-prefixed UTF-8 strings.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private byte[] data = new byte[0];
    private int readIndex;

    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // Writes a four-byte length prefix; Minecraft writes a VarInt and caps length.
        data = ByteBuffer.allocate(data.length + 4 + bytes.length).put(data).putInt(bytes.length).put(bytes).array();
        return this;
    }

    public String method_19772() {
        int length = ByteBuffer.wrap(data, readIndex, 4).getInt();
        readIndex += 4 + length;
        return new String(data, readIndex - length, length, StandardCharsets.UTF_8);
    }
}
