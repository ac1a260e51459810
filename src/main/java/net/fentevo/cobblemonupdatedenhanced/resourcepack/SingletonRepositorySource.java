/*
 * Offers at most one pack: the one the preloader's download sets. When asked to load packs, it
 * first waits for that download and then hands the current pack, if any, to the consumer.
 */
package net.fentevo.cobblemonupdatedenhanced.resourcepack;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import net.fentevo.cobblemonupdatedenhanced.CobblemonUpdatedEnhanced;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;

import org.jetbrains.annotations.NotNull;

public class SingletonRepositorySource implements RepositorySource {

    private Pack pack;

    public SingletonRepositorySource(Pack pack) {
        this.pack = pack;
    }

    public Pack getPack() {
        return pack;
    }

    public void setPack(final Pack pack) {
        this.pack = pack;
    }

    @Override
    public void loadPacks(@NotNull Consumer<Pack> packList) {
        if (!ResourcePackPreloader.isDownloaded()) {
            try {
                // Needs downloadResourcePack to have been called already: getDownload returns null
                // before then, and calling get on null throws. A failure or timeout is only
                // logged, and loading continues with whatever pack is set.
                ResourcePackPreloader.getDownload().get(30, TimeUnit.SECONDS);
            } catch (InterruptedException | ExecutionException e) {
                CobblemonUpdatedEnhanced.LOGGER.error("Failed to download resource pack", e);
            } catch (TimeoutException e) {
                CobblemonUpdatedEnhanced.LOGGER.error("Timed out while waiting for resource pack download", e);
            }
        }
        // setPack runs inside the completion stage before the future completes, so after a
        // successful wait the pack is visible here unless its metadata was unreadable.
        if (pack != null) {
            CobblemonUpdatedEnhanced.LOGGER.info("Adding examplehub resource pack");
            packList.accept(pack);
        } else {
            CobblemonUpdatedEnhanced.LOGGER.error("CobblemonEnhanced loadPacks pack is null");
        }
    }
}
