// Stand-in for Forge's event bus.
package net.minecraftforge.common;

import java.lang.reflect.*;
import java.util.*;

import net.minecraftforge.eventbus.api.*;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {
        private final List<Method> methods = new ArrayList<>();

        public void register(Class<?> subscriber) { methods.addAll(List.of(subscriber.getMethods())); }

        // Calls each handler that takes the event
        public void post(Event event) throws ReflectiveOperationException {
            // Unlike Forge's bus, this has no handler priorities, and post reports no
            // cancellation.
            for (Method method : methods) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(null, event);
                }
            }
        }
    }
}
