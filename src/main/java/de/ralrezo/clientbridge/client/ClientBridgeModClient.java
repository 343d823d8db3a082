/*
 * Client-side code shared across loaders. It wraps a list of mod descriptions in a ModlistPayload
 * and sends it to the server through Architectury networking. It also has a Gson helper that
 * serializes such a list to JSON.
 */
package de.ralrezo.clientbridge.client;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import de.ralrezo.clientbridge.ModItem;
import de.ralrezo.clientbridge.ModlistPayload;

import dev.architectury.networking.NetworkManager;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class ClientBridgeModClient {

    private static final List<String> ignoreIds = Arrays.asList("java", "minecraft", "architectury", "mixinextras");

    public static void sendModlistToServer(List<ModItem> mods) {
        NetworkManager.sendToServer(new ModlistPayload(mods));
    }

    private static String modListToString(List<ModItem> mods) {
        // The anonymous TypeToken subclass captures the generic type HashSet<ModItem> at runtime,
        // so Gson is told the element type rather than a raw collection.
        Type setType = new TypeToken<HashSet<ModItem>>(){}.getType();

        return new Gson().toJson(mods, setType);
    }

}
