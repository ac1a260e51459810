// Stand-in for the game's client: its directory and its user.
package net.minecraft.client;

import java.io.File;
import java.util.UUID;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    private final User user;

    public Minecraft(File gameDirectory, String name) {
        this.gameDirectory = gameDirectory;
        // Here the profile id is derived from the name alone, not taken from a login session as in
        // the game.
        user = new User(name, UUID.nameUUIDFromBytes(name.getBytes()));
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }
    public User getUser() { return user; }

    public record User(String getName, UUID getProfileId) {}
}
