/*
 * Carries a client's mod list as one JSON string. The encoder turns the list into JSON with Gson
 * and writes it to the buffer, and the decoder reads the string back and parses it. Type binds the
 * payload to MODLIST_PACKET_ID and is what method_56479 returns.
 */
package de.ralrezo.clientbridge;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record ModlistPayload(List<ModItem> modlist) implements class_8710 {
    public static final class_8710.class_9154<ModlistPayload> Type = new class_8710.class_9154<>(ClientBridgeMod.MODLIST_PACKET_ID);
    /**
     * The TypeToken gives Gson the generic element type, so the list is rebuilt as ModItem
     * objects.
     */
    private static final Type jsonType = new TypeToken<List<ModItem>>(){}.getType();
    public static final class_9139<class_2540, ModlistPayload> CODEC = class_9139.method_56437(
            (buf, packet) -> {
                String modlistJson = new Gson().toJson(packet.modlist(), jsonType);
                buf.method_10814(modlistJson);
            },
            buf -> {
                String modlistJson = buf.method_19772();
                List<ModItem> modlist = new Gson().fromJson(modlistJson, jsonType);
                return new ModlistPayload(modlist);
            }
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return Type;
    }

}
