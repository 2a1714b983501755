package app.crypto;

import java.util.HashMap;
import java.util.Map;

/**
 * Yields the class registered under the arguments that its callers pass.
 */
public final class ClassLookup {
    private static final Map<String, Object> classes = new HashMap<>();

    static {
        classes.put(key(4, 4, '\u835c'), VpnUiController.class);
    }

    private ClassLookup() {
    }

    static String key(int a, int b, char c) {
        return a + ":" + b + ":" + (int) c;
    }

    public static Object lookup(int a, int b, char c) {
        return classes.get(key(a, b, c));
    }
}
