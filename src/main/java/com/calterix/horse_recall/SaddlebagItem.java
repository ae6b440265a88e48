/*
 * Plain item type that adds nothing to Item beyond being a distinct class.
 */
package com.calterix.horse_recall;

import net.minecraft.world.item.Item;

public class SaddlebagItem extends Item {

    public SaddlebagItem(Properties properties) {
        super(properties);
    }
}
