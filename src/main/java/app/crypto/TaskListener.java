package app.crypto;

/**
 * Base task listener.
 */
public interface TaskListener<TResult> extends SuccessListener<TResult> {
    /**
     * Task failed with an exception.
     */
    void onFailure(Exception e);

    /**
     * Task canceled.
     */
    void onCanceled();
}
