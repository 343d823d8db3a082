// Stand-in for Fabric Loader's mod version.
package net.fabricmc.loader.api.metadata;

public interface Version {
    String getFriendlyString();
}
