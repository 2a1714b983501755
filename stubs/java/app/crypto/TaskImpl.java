package app.crypto;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tasks library's task implementation: completes once, then tells each
 * OnCompleteListener once, including those added afterwards.
 */
public final class TaskImpl<TResult> extends TaskHandle<TResult> {
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    @Override
    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new TaskRuntimeException(exception);
        }
        // A canceled task gives its null result here, whereas the tasks library's getResult throws
        // CancellationException on a canceled task.
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    void addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(TResult result) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            this.result = result;
            complete = true;
        }
        notifyListeners();
        return true;
    }

    public void setException(Exception exception) {
        if (!trySetException(exception)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /**
     * A null exception is taken here and leaves the task complete and successful, whereas the
     * tasks library rejects a null exception.
     */
    public boolean trySetException(Exception exception) {
        synchronized (this) {
            if (complete) {
                return false;
            }
            this.exception = exception;
            complete = true;
        }
        notifyListeners();
        return true;
    }

    public boolean setCanceled() {
        synchronized (this) {
            if (complete) {
                return false;
            }
            canceled = true;
            complete = true;
        }
        notifyListeners();
        return true;
    }

    private void notifyListeners() {
        List<OnCompleteListener<TResult>> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> listener : waiting) {
            listener.onComplete(this);
        }
    }
}
