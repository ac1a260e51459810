// Stand-in for the game's server-side connection of a player.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {}
