/*
 * Downloads a resource pack over HTTP into a folder of the game directory and exposes it as a
 * client resource pack through a shared single-pack repository source. init must run before
 * downloadResourcePack, since the download uses the directory and HTTP client that init creates.
 * The download's completion stage saves the body, moves it to a fixed file name, builds a Pack and
 * stores it in repoSource. The static future and file let other code check for completion or wait
 * on it.
 */
package net.fentevo.cobblemonupdatedenhanced.resourcepack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ForkJoinPool;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.FilePackResources;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourcePackPreloader {

    /**
     * The system property cobblemonupdatedenhanced.packAddress can override the URL. It is read
     * only once, when the class initializes.
     */
    private static final URI PACK_ADDRESS = URI.create(System.getProperty("cobblemonupdatedenhanced.packAddress", "http://packs.examplehub.example/resource.zip"));
    private static final Logger LOGGER = LogManager.getLogger();

    private static File packDirectory;
    private static HttpClient client;

    private static File resourcePack;
    /**
     * Starts with no pack. setPack fills it from the download's completion stage on a common-pool
     * thread, while loadPacks reads it on whichever thread asks for packs.
     */
    private static final SingletonRepositorySource repoSource = new SingletonRepositorySource(null);
    /**
     * Null until downloadResourcePack first runs. Each later call replaces it with the newest
     * future.
     */
    private static CompletableFuture<File> download = null;

    public static void init() {
        packDirectory = new File(Minecraft.getInstance().gameDirectory, "server-resource-packs");
        if (!packDirectory.exists())
            packDirectory.mkdirs();

        // The 5-second limit covers only opening the connection. Each request also gets its own
        // 20-second timeout.
        client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();
    }

    public static RepositorySource repositorySource() {
        return repoSource;
    }

    /**
     * isDone is true for a failed future too, so the file checks are what tell a saved pack apart
     * from a failed download.
     */
    public static boolean isDownloaded() {
        return download != null && download.isDone() && resourcePack != null && resourcePack.exists();
    }


    public static CompletableFuture<File> getDownload() {
        return download;
    }

    /**
     * Each call issues a new GET. The headers send the player's name, profile UUID, game version
     * name and id, and client resource pack format.
     */
    public static CompletableFuture<File> downloadResourcePack() {
        HttpRequest request = HttpRequest.newBuilder()
                .uri(PACK_ADDRESS)
                .timeout(Duration.ofSeconds(20))
                .header("X-Minecraft-Username", Minecraft.getInstance().getUser().getName())
                .header("X-Minecraft-UUID", String.valueOf(Minecraft.getInstance().getUser().getProfileId()))
                .header("X-Minecraft-Version", SharedConstants.getCurrentVersion().getName())
                .header("X-Minecraft-Version-ID", SharedConstants.getCurrentVersion().getId())
                .header("X-Minecraft-Pack-Format", String.valueOf(SharedConstants.getCurrentVersion().getPackVersion(PackType.CLIENT_RESOURCES)))
                .header("User-Agent", "Minecraft Java/" + SharedConstants.getCurrentVersion().getName())
                .GET()
                .build();
        // The future is assigned before it is returned so that loadPacks can wait on this same
        // future through getDownload.
        return download = client.sendAsync(request, HttpResponse.BodyHandlers.ofInputStream())
                .thenApplyAsync(response -> {
                    // Any status other than 200, even another 2xx code, completes the future
                    // exceptionally with this message.
                    if (response.statusCode() != 200)
                        throw new RuntimeException("Server returned HTTP response code: " + response.statusCode());

                    // The body is written to resource.zip first, overwriting any leftover copy. It
                    // is renamed only after the copy finishes, so the final name never refers to a
                    // half-written file.
                    File temporary = new File(packDirectory, "resource.zip");
                    try (InputStream body = response.body()) {
                        Files.copy(body, temporary.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        throw new RuntimeException("Failed to save file to " + temporary, e);
                    }
                    // An existing file with the final name is removed first, because File.renameTo
                    // may not replace an existing target on every platform.
                    File file = new File(packDirectory, "811c03680069efadef7133eeac796ba5e1fd8c56");
                    if (file.exists())
                        file.delete();
                    if (!temporary.renameTo(file))
                        throw new RuntimeException("Failed to move " + temporary + " to " + file);
                    // Assigned only after the move succeeds, so isDownloaded never reports a pack
                    // that is still being saved.
                    resourcePack = file;
                    // Scheduled for deletion, so the file does not outlive a normal JVM exit.
                    resourcePack.deleteOnExit();

                    // If createPack is empty, repoSource keeps its previous pack (initially null),
                    // yet the future still completes normally with the file.
                    createPack(resourcePack).ifPresent(repoSource::setPack);
                    return resourcePack;
                }, ForkJoinPool.commonPool());
    }


    private static Optional<Pack> createPack(File file) {
        // The pack uses the id "server", the translated server-pack name, the SERVER source and no
        // known-pack info.
        PackLocationInfo info = new PackLocationInfo("server",
                                                     Component.translatable("resourcePack.server.name"),
                                                     PackSource.SERVER,
                                                     Optional.empty());
        Pack.ResourcesSupplier supplier = new FilePackResources.FileResourcesSupplier(file);
        LOGGER.info("Applying examplehub resource pack.");
        // readMetaAndCreate returns null when the pack metadata cannot be read, which is why
        // ofNullable is used. The selection config makes the pack required, places it at the top
        // and fixes its position.
        return Optional.ofNullable(Pack.readMetaAndCreate(info,
                                                          supplier,
                                                          PackType.CLIENT_RESOURCES,
                                                          new PackSelectionConfig(true, Pack.Position.TOP, true)));

    }
}
