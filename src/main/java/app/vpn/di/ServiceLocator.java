/*
 * A process-wide map from class to a function of the lookup's arguments; register wraps a single
 * instance in such a function.
 */
package app.vpn.di;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Registry of the VPN layer's services, keyed by class: one instance, or a factory given the call's arguments.
 * A class with nothing registered resolves to null.
 */
public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final Map<Class<?>, Function<Map<String, Object>, ?>> factories = new ConcurrentHashMap<>();

    protected ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public <T> void register(Class<T> cls, T instance) {
        // The same instance comes back whatever args are passed. A later registration for the same
        // class replaces this one.
        factories.put(cls, args -> instance);
    }

    public <T> void registerFactory(Class<T> cls, Function<Map<String, Object>, ? extends T> factory) {
        factories.put(cls, factory);
    }

    public <T> T get(Class<T> cls, Map<String, Object> args) {
        Function<Map<String, Object>, ?> factory = factories.get(cls);
        // cls.cast throws ClassCastException if the factory returns another type; a null result
        // passes through as null.
        return factory == null ? null : cls.cast(factory.apply(args));
    }

    public <T> T resolve(Class<T> cls, Map<String, Object> args) {
        return get(cls, args);
    }
}
