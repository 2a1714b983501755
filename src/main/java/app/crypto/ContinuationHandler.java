/*
 * Chains a continuation that itself returns a task. When the source task completes, a
 * ContinuationRunnable runs the continuation on the executor and then registers this handler on
 * the returned task. The handler therefore listens twice: first on the source task through
 * onComplete, then on the inner task through onSuccess, onFailure and onCanceled.
 */
package app.crypto;

import java.util.concurrent.Executor;

/**
 * Continuation handler.
 */
final class ContinuationHandler<TResult, TContinuationResult> implements TaskListener<TContinuationResult>, OnCompleteListener<TResult> {
    private final Executor executor;
    final Continuation<TResult, TaskHandle<TContinuationResult>> continuation;
    final TaskImpl<TContinuationResult> completionSource;

    public ContinuationHandler(Executor executor, Continuation<TResult, TaskHandle<TContinuationResult>> continuation, TaskImpl<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(TaskHandle<TResult> task) {
        this.executor.execute(new ContinuationRunnable(this, task));
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        // completionSource ends with the inner task's outcome, not with the task the continuation
        // returned.
        this.completionSource.setResult(result);
    }

    @Override
    public final void onFailure(Exception exception) {
        this.completionSource.setException(exception);
    }

    @Override
    public final void onCanceled() {
        this.completionSource.setCanceled();
    }
}
