package app.crypto;

/**
 * Task completion source.
 */
public final class TaskCompletionSource<TResult> {

    /**
     * Task.
     */
    public final TaskImpl<TResult> task = new TaskImpl<>();

    /**
     * Completes successfully with result.
     */
    public final void setResult(TResult result) {
        task.setResult(result);
    }

    /**
     * Attempts to complete successfully with result.
     */
    public final boolean trySetResult(TResult result) {
        // Passes on the success flag from TaskImpl. setResult returns nothing.
        return task.trySetResult(result);
    }

    /**
     * Completes with exception.
     */
    public final void setException(Exception exception) {
        task.setException(exception);
    }

    /**
     * Attempts to complete with exception.
     */
    public final boolean trySetException(Exception exception) {
        return task.trySetException(exception);
    }

    /**
     * Returns task.
     */
    public final TaskHandle<TResult> getTask() {
        // Same object as the task field, exposed through the TaskHandle interface.
        return task;
    }
}
