/*
 * Item type carrying a fixed speed bonus that is set once at construction and read back through a
 * getter.
 */
package com.calterix.horse_recall;

import java.util.UUID;

import net.minecraft.world.item.Item;

public class HorseshoeItem extends Item {

    /**
     * One constant identifier shared by every horseshoe instance, whatever its bonus.
     */
    public static final UUID HORSESHOE_SPEED_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");

    private final double speedBonus;

    public HorseshoeItem(Properties properties, double speedBonus) {
        super(properties);
        this.speedBonus = speedBonus;
    }

    public double getSpeedBonus() {
        return speedBonus;
    }
}
