package app.crypto;

/* Resolves values of a type through the provider registered for it. */
public abstract class DependencyContainer {
     public <T> T get(Class<T> type) {
        ValueProvider provider = this.getProvider(type);
        // Returns null when no provider exists for the type.
        return provider == null ? null : (T) provider.get();
    }

    DependencyContainer() {}

    public abstract <T> ValueProvider<T> getProvider(Class<T> type);
}
