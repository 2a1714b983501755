/*
 * The work a ContinuationHandler schedules on its executor: apply the continuation, report any
 * thrown failure straight to completionSource, and otherwise subscribe the handler to the task
 * that came back.
 */
package app.crypto;

/**
 * Runs a continuation on a finished task and chains the task it returns.
 */
final class ContinuationRunnable implements Runnable {
    private final ContinuationHandler parent;
    private final TaskHandle task;

    ContinuationRunnable(ContinuationHandler parent, TaskHandle task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public final void run() {

        TaskHandle next;
        try {
            next = (TaskHandle) parent.continuation.apply(task);
        } catch (TaskRuntimeException re) {
            if (re.getCause() instanceof Exception) {
                parent.completionSource.setException((Exception) re.getCause());
                return;
            }
            parent.completionSource.setException(re);
            return;
        } catch (Exception ex) {
            parent.completionSource.setException(ex);
            return;
        }

        // A null task cannot be chained, so completionSource fails with a NullPointerException
        // rather than staying unsettled.
        if (next == null) {
            parent.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        // All three listeners are registered so that success, failure and cancellation of next
        // each settle completionSource.
        next.addOnSuccessListener(ZlibCompressor.directExecutor, parent);
        next.addOnFailureListener(ZlibCompressor.directExecutor, parent);
        next.addOnCanceledListener(ZlibCompressor.directExecutor, parent);
    }
}
