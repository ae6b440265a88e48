// Stand-in for Forge: posted on the mod bus when the registries take their entries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
