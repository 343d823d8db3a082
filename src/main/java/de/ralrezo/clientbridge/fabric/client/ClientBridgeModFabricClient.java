/*
 * On the Fabric client, each join to a server gathers the loaded mods from the Fabric loader and
 * passes them to the shared client code to send. Loader containers become ModItem trees
 * recursively. The top-level pass drops nested containers, and each item's children come from the
 * mods it contains. Builtin entries and mods whose only author is FabricMC are left out at every
 * depth.
 */
package de.ralrezo.clientbridge.fabric.client;

import de.ralrezo.clientbridge.ModItem;
import de.ralrezo.clientbridge.client.ClientBridgeModClient;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.ModOrigin;
import net.fabricmc.loader.api.metadata.Person;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientBridgeModFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

        // Registered once at client start, so the list is rebuilt and sent again on every join,
        // not only the first.
        ClientPlayConnectionEvents.JOIN.register(this::sendModlistToServer);

    }

    /**
     * The listener, sender and client arguments from the join event are not used; the list comes
     * from the loader alone.
     */
    private void sendModlistToServer(class_634 clientPacketListener, PacketSender packetSender, class_310 minecraft) {
        ClientBridgeModClient.sendModlistToServer(getMods());
    }

    private List<ModItem> getMods() {

        // Starts with topLevel true, so nested mods appear only as children of the mod that
        // contains them.
        return modContainerToItem(FabricLoader.getInstance().getAllMods(), true);
    }

    private List<ModItem> modContainerToItem(Collection<ModContainer> modContainers, boolean topLevel) {

        // Drops builtin containers, and nested ones at the top level, where they would repeat
        // their parent's children.
        return modContainers.stream().filter(mod -> {
            ModMetadata modMeta = mod.getMetadata();
            // Fabric marks loader-provided entries, such as the game and Java, as builtin rather
            // than installed mods.
            if (modMeta.getType().equals("builtin")) {
                return false;
            }
            if (topLevel && mod.getOrigin().getKind().equals(ModOrigin.Kind.NESTED)) {
                return false;
            }
            // A mod is dropped only when it has exactly one author and that author is named
            // FabricMC; if FabricMC is one of several authors, the mod is kept.
            if ( modMeta.getAuthors().size() == 1 && modMeta.getAuthors().stream().findFirst().isPresent() && modMeta.getAuthors().stream().findFirst().get().getName().equals("FabricMC")) {
                return false;
            }

            return true;

        }).map(mod -> {
            ModMetadata modMeta = mod.getMetadata();
            ModItem modItem = new ModItem();

            modItem.id = modMeta.getId();
            modItem.version = modMeta.getVersion().getFriendlyString();
            modItem.name = modMeta.getName();
            modItem.description = modMeta.getDescription();
            // Sorting the names keeps the author list independent of the order in the metadata.
            modItem.authors = modMeta.getAuthors().stream().map(Person::getName).sorted().toList();
            // Recurses with topLevel false, so nested containers are kept at this depth; a mod
            // with no contained mods gets an empty set.
            modItem.children = new HashSet<>(modContainerToItem(mod.getContainedMods(), false));

            return modItem;
        }).toList();
    }
}
