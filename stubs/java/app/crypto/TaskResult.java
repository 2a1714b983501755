package app.crypto;

/**
 * Stand-in for the ad SDK's reward item.
 */
public final class TaskResult {
    public final String type;
    public final int amount;

    public TaskResult(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
