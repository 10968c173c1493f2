/*
 * Defines a registry over a key-to-value map and its inverse, with default lookup, registration
 * and removal that update both maps together.
 */
package dev.miviria.skinmatics.client.manager;

import java.util.List;
import java.util.Map;

import org.jspecify.annotations.Nullable;

public interface Manageable<K, V> {
    Map<K, V> getAll();

    Map<V, K> getInverse();

    default @Nullable V get(final K key) {
        return this.getAll().get(key);
    }

    default @Nullable K getKey(final V value) {
        return this.getInverse().get(value);
    }

    default V register(final K key, final V value) {
        this.getAll().put(key, value);
        this.getInverse().put(value, key);
        return value;
    }

    default V unregister(final K key) {
        final V removed = this.getAll().remove(key);
        this.getInverse().remove(removed);
        return removed;
    }

    default void unregisterAll() {
        // The keys are copied first because unregister removes entries from the map being
        // iterated; each key also goes through any overridden unregister.
        List.copyOf(this.getAll().keySet()).forEach(this::unregister);
    }
}
