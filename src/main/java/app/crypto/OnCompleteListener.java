/*
 * Callback that receives the finished task itself, so the listener inspects the outcome.
 */
package app.crypto;

public interface OnCompleteListener<TResult> {

  /**
   * Callback.
   */
  void onComplete(TaskHandle<TResult> task);
}
