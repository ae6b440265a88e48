// Stand-in for Minecraft: a seedable random source.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {

    public double m_188500_() { return nextDouble(); }
}
