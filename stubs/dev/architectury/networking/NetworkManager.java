// Stand-in for Architectury's networking: a game client's payload goes through its codec to the server's receiver in this process.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class NetworkManager {
    private static final Map<class_8710.class_9154<?>, Consumer<class_8710>> receivers = new HashMap<>();
    public static class_3222 client;

    public enum Side { S2C, C2S }

    public interface PacketContext {
        class_1657 getPlayer();
    }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type, class_9139<class_2540, T> codec, NetworkReceiver<T> receiver) {
        // Ignores the side and round-trips the payload through the codec in this process instead
        // of sending it over a connection.
        receivers.put(type, payload -> {
            class_2540 buf = new class_2540();
            codec.encode(buf, (T) payload);
            class_1657 player = client;
            receiver.receive(codec.decode(buf), () -> player);
        });
    }

    public static void sendToServer(class_8710 payload) {
        receivers.get(payload.method_56479()).accept(payload);
    }
}
