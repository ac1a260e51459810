/*
 * Integration test for the client entrypoint. A local HTTP server stands in for the pack host: it
 * answers every request with the shared status and body and records the username header.
 * Main.start then runs the mod against a temporary game directory.
 */
package net.fentevo.cobblemonupdatedenhanced;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import net.fentevo.cobblemonupdatedenhanced.resourcepack.ResourcePackPreloader;
import net.minecraft.client.main.Main;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.packs.repository.PackRepository;
import org.junit.BeforeClass;
import org.junit.Test;

public class CobblemonUpdatedEnhancedTest {
    static File gameDir;
    /**
     * Starts at 404 so that the download Main.start triggers finds no pack, which the first
     * assertion relies on.
     */
    static int status = 404;
    static byte[] body = {};
    static String username;

    @BeforeClass
    public static void start() throws Exception {
        HttpServer hub = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        hub.createContext("/", exchange -> {
            username = exchange.getRequestHeaders().getFirst("X-Minecraft-Username");
            // HttpServer treats a length of 0 as chunked transfer, so the empty initial body still
            // ends as a valid, empty response.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        hub.start();
        // Must be set before Main.start, because starting runs the entrypoint, which downloads at
        // once.
        System.setProperty("cobblemonupdatedenhanced.packAddress", "http://127.0.0.1:" + hub.getAddress().getPort() + "/resource.zip");
        gameDir = Files.createTempDirectory("game").toFile();
        Main.start(gameDir, "Steve");
    }

    @Test
    public void discoveryAddsTheDownloadedPackOnceItIsAPack() throws Exception {
        assertFalse(new PackRepository().discoverAvailable().containsKey("server"));

        status = 200;
        body = "not a pack".getBytes();
        // A body that is not a zip holding pack.mcmeta must not become a discoverable pack.
        ResourcePackPreloader.downloadResourcePack();
        assertFalse(new PackRepository().discoverAvailable().containsKey("server"));

        body = Files.readAllBytes(Path.of("stubs/pack/resource.zip"));
        ResourcePackPreloader.downloadResourcePack();
        assertTrue(new PackRepository().discoverAvailable().containsKey("server"));
        // Two successful downloads must leave exactly one saved file, and it must hold the last
        // body.
        File[] saved = new File(gameDir, "server-resource-packs").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(body, Files.readAllBytes(saved[0].toPath()));
        assertEquals("Steve", username);
    }

    @Test
    public void joiningSendsTheModpackIdOnce() {
        List<String> packets = new ArrayList<>();
        // Each sent payload is recorded as its channel plus one length-prefixed string read from
        // its bytes.
        Main.join((channel, bytes) -> packets.add(channel + " " + new FriendlyByteBuf(bytes).readUtf()));
        assertEquals(List.of("modpackrewards:modpack_id Cobblemon Updated Extras"), packets);
    }
}
