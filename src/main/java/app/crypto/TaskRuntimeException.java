package app.crypto;

/**
 * Runtime exception wrapping the cause of a task failure.
 */
public final class TaskRuntimeException extends RuntimeException {
  /**
   * Instantiates a new TaskRuntime exception.
   */
  public TaskRuntimeException(Throwable cause) {
    // ContinuationRunnable fails the chained task with this cause when the cause is an Exception.
    super(cause);
  }
}
