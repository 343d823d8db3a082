// Stand-in for Fabric Loader's mod origin.
package net.fabricmc.loader.api.metadata;

public interface ModOrigin {
    Kind getKind();

    enum Kind { PATH, NESTED }
}
