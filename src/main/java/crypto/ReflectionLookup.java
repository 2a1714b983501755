/*
 * Returns the class object stored under a string key built from the caller's arguments.
 */
package crypto;

import app.crypto.TunnelServer;

import java.util.HashMap;
import java.util.Map;

/**
 * Yields the class registered under the arguments that its callers pass.
 */
public final class ReflectionLookup {
    private static final Map<String, Object> classes = new HashMap<>();

    static {
        classes.put(8 + ":" + 4 + ":" + 0, TunnelServer.class);
    }

    private ReflectionLookup() {
    }

    public static Object classFor(int a, int b, char c) {
        // The char is cast to int before joining, so classFor(8, 4, (char) 0) builds "8:4:0" and
        // returns TunnelServer.class, while any other key gives null.
        return classes.get(a + ":" + b + ":" + (int) c);
    }
}
