package app.crypto;

/**
 * Stand-in for the tasks library's runnable for continueWith: runs a continuation that returns a
 * plain value and completes the dispatcher's task with it.
 */
final class ContinuationCallRunnable implements Runnable {
    private final ContinuationDispatcher parent;
    private final TaskHandle task;

    ContinuationCallRunnable(ContinuationDispatcher parent, TaskHandle task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public final void run() {
        Object result;
        try {
            result = parent.continuation.apply(task);
        } catch (TaskRuntimeException re) {
            parent.completionSource.setException(re.getCause() instanceof Exception ? (Exception) re.getCause() : re);
            return;
        } catch (Exception ex) {
            parent.completionSource.setException(ex);
            return;
        }
        parent.completionSource.setResult(result);
    }
}
