/*
 * Adapts a continuation into a completion listener: when the source task finishes, onComplete
 * passes the task and this dispatcher to a ContinuationCallRunnable on the executor. The
 * continuation and completionSource fields are package-visible so that runnable can reach them.
 */
package app.crypto;

import java.util.concurrent.Executor;

/**
 * Continuation dispatcher.
 */
final class ContinuationDispatcher<TResult, TContinuationResult> implements OnCompleteListener<TResult> {

    /**
     * Executor.
     */
    private final Executor executor;

    /**
     * Completion source.
     */
    final TaskImpl<TContinuationResult> completionSource;

    /**
     * Continuation.
     */
    final Continuation<TResult, TContinuationResult> continuation;

    public ContinuationDispatcher(
            Executor executor,
            Continuation<TResult, TContinuationResult> continuation,
            TaskImpl<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(TaskHandle<TResult> task) {
        // The executor chooses the thread, so the continuation does not have to run on the thread
        // that completed the task.
        this.executor.execute(new ContinuationCallRunnable(this, task));
    }
}
