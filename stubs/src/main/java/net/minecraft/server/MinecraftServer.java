// Stand-in for Minecraft: a server holding several levels.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {

    final List<ServerLevel> levels = new ArrayList<>();

    public Iterable<ServerLevel> m_129785_() { return levels; }

    /**
     * Minecraft's server offers no such public method.
     */
    public ServerLevel createLevel() {
        ServerLevel level = new ServerLevel(this);
        levels.add(level);
        return level;
    }
}
