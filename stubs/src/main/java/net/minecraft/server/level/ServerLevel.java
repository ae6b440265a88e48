// Stand-in for Minecraft: a server-side level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {

    public final List<String> particles = new ArrayList<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }

    public Entity m_8791_(UUID uuid) { return entities.get(uuid); }

    /**
     * Returns the particle count; Minecraft returns how many players the particles were sent to.
     */
    public int m_8767_(ResourceLocation type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(count + " " + type + " at " + x + ", " + y + ", " + z);
        return count;
    }
}
