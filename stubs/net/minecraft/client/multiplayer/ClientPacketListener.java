// Stand-in for the game's client-side connection to a server.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {}
