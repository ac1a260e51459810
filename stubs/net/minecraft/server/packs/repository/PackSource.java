// Stand-in for the game's pack sources.
package net.minecraft.server.packs.repository;

public enum PackSource { SERVER }
