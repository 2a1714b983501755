package app.crypto;

/**
 * TResult is the finished task's result type. TContinuationResult is what apply returns.
 */
public interface Continuation<TResult, TContinuationResult> {
  /**
   * Computes the continuation result from a finished task.
   */
  TContinuationResult apply(TaskHandle<TResult> t);
}
