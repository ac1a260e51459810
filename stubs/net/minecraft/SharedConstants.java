// Stand-in for the game's version constants.
package net.minecraft;

import net.minecraft.server.packs.PackType;

public class SharedConstants {
    public static SharedConstants getCurrentVersion() { return new SharedConstants(); }
    public String getName() { return "1.21.1"; }
    public String getId() { return "1.21.1"; }
    /**
     * This stub ignores the type, unlike the game, whose number differs per type.
     */
    public int getPackVersion(PackType type) { return 34; }
}
