package app.crypto;

/**
 * Base success listener.
 */
public interface SuccessListener<TResult> {
    /**
     * Completed successfully with the result.
     */
    void onSuccess(TResult result);
}
