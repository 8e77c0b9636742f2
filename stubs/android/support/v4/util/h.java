package android.support.v4.util;

/**
 * Stand-in for support-v4's LruCache under its obfuscated name: the served r7 LruCache, with
 * a(key) for get and a(key, value) for put.
 */
public class h<K, V> extends LruCache<K, V> {

	public h(int maxSize) {
		super(maxSize);
	}

	public V a(K key) {
		return get(key);
	}

	public V a(K key, V value) {
		return put(key, value);
	}
}
