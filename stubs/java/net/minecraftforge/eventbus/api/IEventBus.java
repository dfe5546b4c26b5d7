// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus (host API): a small in-process event bus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    /**
     * A Class registers its static @SubscribeEvent methods, any other object its instance ones.
     */
    void register(Object target);

    /**
     * Calls the listeners from HIGHEST to LOWEST; a cancelled event reaches no later listener.
     * Returns whether the event was cancelled.
     */
    boolean post(Event event);

    static IEventBus create() {
        return new IEventBus() {
            private final List<Listener> listeners = new ArrayList<>();

            @Override
            public void register(Object target) {
                boolean statics = target instanceof Class<?>;
                Class<?> type = statics ? (Class<?>) target : target.getClass();
                for (Method method : type.getDeclaredMethods()) {
                    SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                    // A method with the wrong parameter count or type is skipped silently here,
                    // whereas Forge's bus throws IllegalArgumentException for it.
                    if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics
                            || method.getParameterCount() != 1
                            || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                        continue;
                    }
                    method.setAccessible(true);
                    Object receiver = statics ? null : target;
                    listeners.add(new Listener(subscribe.priority(), method.getParameterTypes()[0], event -> {
                        try {
                            method.invoke(receiver, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException("Listener " + method + " failed", e.getCause() == null ? e : e.getCause());
                        }
                    }));
                }
                listeners.sort(Comparator.comparing(Listener::priority));
            }

            @Override
            public boolean post(Event event) {
                for (Listener listener : List.copyOf(listeners)) {
                    // Dispatch stops at the first cancel, whereas Forge's bus still calls
                    // listeners marked receiveCanceled.
                    if (event.isCanceled()) {
                        break;
                    }
                    if (listener.eventType().isInstance(event)) {
                        listener.call().accept(event);
                    }
                }
                return event.isCanceled();
            }
        };
    }

    record Listener(EventPriority priority, Class<?> eventType, Consumer<Event> call) {
    }
}
