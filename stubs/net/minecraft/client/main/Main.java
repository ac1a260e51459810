// Launcher stand-in, the game's and the loader's part: Main <gameDir> <username>
package net.minecraft.client.main;

import com.google.gson.*;
import io.netty.buffer.ByteBuf;
import java.io.*;
import java.lang.invoke.*;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.PackRepository;
import org.spongepowered.asm.mixin.injection.Inject;

public class Main {
    public static void main(String[] args) throws Exception {
        start(new File(args[0]), args[1]);
        System.out.println("Discovered packs: " + new PackRepository().discoverAvailable().keySet());
        join((channel, bytes) -> System.out.println("Server read on " + channel + ": " + new FriendlyByteBuf(bytes).readUtf()));
    }

    public static void start(File gameDir, String username) throws Exception {
        new Minecraft(gameDir, username);
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = read(config.getAsString());
            for (JsonElement name : mixins.getAsJsonArray("client")) {
                Class<?> mixin = Class.forName(mixins.get("package").getAsString() + "." + name.getAsString());
                // Unlike Mixin, which weaves injected code into the target class, this binds each
                // @Inject method of a new mixin instance as a handler that runs on every pack
                // discovery, whatever target it names.
                for (Method method : mixin.getDeclaredMethods())
                    if (method.isAnnotationPresent(Inject.class))
                        PackRepository.HANDLERS.add(MethodHandleProxies.asInterfaceInstance(BiConsumer.class,
                                MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).unreflect(method).bindTo(mixin.getDeclaredConstructor().newInstance())));
            }
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client"))
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
    }

    public static void join(BiConsumer<ResourceLocation, ByteBuf> connection) {
        ClientPlayNetworking.connection = connection;
        // Fires the join event directly, whereas the game fires it after connecting to a server.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new ClientPacketListener(), new PacketSender() {}, Minecraft.getInstance());
    }

    private static JsonObject read(String resource) {
        return new Gson().fromJson(new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource)), JsonObject.class);
    }
}
