// Stand-in for the game's pack: made only when its resources hold pack.mcmeta.
package net.minecraft.server.packs.repository;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;

public record Pack(PackLocationInfo location) {
    public String getId() { return location.id(); }

    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig config) {
        // This stub only checks that pack.mcmeta exists, whereas the game also parses it.
        return resources.hasMetadata() ? new Pack(location) : null;
    }

    public interface ResourcesSupplier {
        boolean hasMetadata();
    }

    public enum Position { TOP }
}
