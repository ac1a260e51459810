// Stand-in for the game's pack repository: discovery runs the handlers injected into it.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class PackRepository {
    public static final List<BiConsumer> HANDLERS = new ArrayList<>();

    public Map<String, Pack> discoverAvailable() {
        Map<String, Pack> map = new TreeMap<>();
        // Only injected handlers add packs here.
        for (BiConsumer handler : HANDLERS)
            handler.accept(new CallbackInfoReturnable<>("discoverAvailable", false), map);
        return Map.copyOf(map);
    }
}
