// Stand-in for Forge's event bus: calls the @SubscribeEvent methods whose parameter fits the event.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {

    private final List<Object> targets = new ArrayList<>();

    public void register(Object target) { targets.add(target); }

    public boolean post(Event event) {
        for (Object target : targets) {
            boolean statics = target instanceof Class;
            for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
                // Handlers run in getMethods order with no priority, and none runs after a cancel;
                // Forge orders handlers by priority and still calls those marked receiveCanceled.
                if (event.isCanceled() || !m.isAnnotationPresent(SubscribeEvent.class)) continue;
                if (Modifier.isStatic(m.getModifiers()) != statics || !m.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    m.invoke(statics ? null : target, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
