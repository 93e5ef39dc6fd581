package j0;

import android.util.LruCache;

/** Stand-in for the LRU cache; hands on to android.util.LruCache. */
public class k_2<K, V> extends LruCache<K, V> {
    public k_2(int maxSize) {
        super(maxSize);
    }

    public final V f(K key) {
        return get(key);
    }

    public final V j(K key, V value) {
        return put(key, value);
    }

    public final void d() {
        evictAll();
    }
}
