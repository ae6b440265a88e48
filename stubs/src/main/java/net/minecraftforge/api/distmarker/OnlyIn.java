// Stand-in for Forge: marks a class as meant for one side only.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
