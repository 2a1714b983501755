/*
 * Adapts a ValueSource to ValueProvider: of wraps the source, and every get call asks the source
 * afresh through obtain, caching nothing.
 */
package app.crypto;

public final class ValueFactory implements ValueProvider {
    private final ValueSource source;

    private ValueFactory(final ValueSource source) {
        this.source = source;
    }

    public static ValueFactory of(final ValueSource source) {
        return new ValueFactory(source);
    }

    @Override
    public final Object get() {
        return source.obtain();
    }
}
