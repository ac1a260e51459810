/*
 * Client entrypoint: when the client starts, it prepares the resource pack preloader, downloads
 * the pack straight away, and then sets up the modpack rewards.
 */
package net.fentevo.cobblemonupdatedenhanced;

import net.fabricmc.api.ClientModInitializer;
import net.fentevo.cobblemonupdatedenhanced.network.ModpackRewards;
import net.fentevo.cobblemonupdatedenhanced.resourcepack.ResourcePackPreloader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CobblemonUpdatedEnhanced implements ClientModInitializer {

    public static final Logger LOGGER = LogManager.getLogger();

    @Override
    public void onInitializeClient() {
        ResourcePackPreloader.init();
        ResourcePackPreloader.downloadResourcePack();
        ModpackRewards.init();
    }
}
