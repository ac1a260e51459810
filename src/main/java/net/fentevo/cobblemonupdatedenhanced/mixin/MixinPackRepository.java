/*
 * Just before the discovered packs are frozen with ImmutableMap.copyOf, this injection lets the
 * preloader's single-pack source add its pack, keyed by pack id, to the still-mutable map.
 */
package net.fentevo.cobblemonupdatedenhanced.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.Map;

import net.fentevo.cobblemonupdatedenhanced.resourcepack.ResourcePackPreloader;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PackRepository.class)
public class MixinPackRepository {

    @Inject(method = "discoverAvailable()Ljava/util/Map;", at = @At(value = "INVOKE_ASSIGN", shift = At.Shift.BEFORE, target = "Lcom/google/common/collect/ImmutableMap;copyOf(Ljava/util/Map;)Lcom/google/common/collect/ImmutableMap;"))
    private void discoverAvailable(CallbackInfoReturnable<Map<String, Pack>> cir, @Local Map<String, Pack> map) {
        // loadPacks may block for up to 30 seconds while the download finishes. Map.put replaces
        // any pack already stored under the same id.
        ResourcePackPreloader.repositorySource().loadPacks(pack -> map.put(pack.getId(), pack));
    }
}
