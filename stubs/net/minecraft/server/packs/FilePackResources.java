// Stand-in for the game's resources of a pack in a zip file.
package net.minecraft.server.packs;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;
import net.minecraft.server.packs.repository.Pack;

public class FilePackResources {
    public record FileResourcesSupplier(File file) implements Pack.ResourcesSupplier {
        public boolean hasMetadata() {
            try (ZipFile zip = new ZipFile(file)) { return zip.getEntry("pack.mcmeta") != null; } catch (IOException e) { return false; }
        }
    }
}
