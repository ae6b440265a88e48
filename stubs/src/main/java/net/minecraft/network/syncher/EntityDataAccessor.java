// Stand-in for Minecraft: the id of a synced entity data entry.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, Class<T> type) {
}
