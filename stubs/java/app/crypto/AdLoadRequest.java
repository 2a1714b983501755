package app.crypto;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's ad request: the keywords it carries.
 */
public final class AdLoadRequest {
    public final List<String> payload;

    public AdLoadRequest(Builder builder, byte unused) {
        this.payload = new ArrayList<>(builder.entries);
    }

    public static final class Builder {
        public final List<String> entries = new ArrayList<>();
    }
}
