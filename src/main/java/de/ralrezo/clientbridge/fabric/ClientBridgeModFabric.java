/*
 * Fabric's common entry point, which runs the shared ClientBridgeMod setup when the loader
 * initializes mods.
 */
package de.ralrezo.clientbridge.fabric;

import de.ralrezo.clientbridge.ClientBridgeMod;

import net.fabricmc.api.ModInitializer;

public final class ClientBridgeModFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Run our common setup.
        new ClientBridgeMod().init();
    }
}
