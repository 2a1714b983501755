package app.crypto;

import java.util.concurrent.Executor;

/**
 * Stand-in for the tasks library's Task: the outcome of an asynchronous job and the listeners
 * that wait for it.
 */
public abstract class TaskHandle<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract Exception getException();

    /**
     * Package-private and abstract here, whereas the tasks library's Task offers
     * addOnCompleteListener publicly, with main-thread and executor variants.
     */
    abstract void addOnCompleteListener(OnCompleteListener<TResult> listener);

    public final TaskHandle<TResult> addOnSuccessListener(final Executor executor, final SuccessListener<? super TResult> listener) {
        addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                executor.execute(() -> listener.onSuccess(task.getResult()));
            }
        });
        return this;
    }

    public final TaskHandle<TResult> addOnFailureListener(final Executor executor, final TaskListener<?> listener) {
        addOnCompleteListener(task -> {
            if (!task.isSuccessful() && !task.isCanceled()) {
                executor.execute(() -> listener.onFailure(task.getException()));
            }
        });
        return this;
    }

    public final TaskHandle<TResult> addOnCanceledListener(final Executor executor, final TaskListener<?> listener) {
        addOnCompleteListener(task -> {
            if (task.isCanceled()) {
                executor.execute(listener::onCanceled);
            }
        });
        return this;
    }

    public final <R> TaskHandle<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        addOnCompleteListener(new ContinuationDispatcher<>(executor, continuation, next));
        return next;
    }

    public final <R> TaskHandle<R> continueWithTask(Executor executor, Continuation<TResult, TaskHandle<R>> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        addOnCompleteListener(new ContinuationHandler<>(executor, continuation, next));
        return next;
    }
}
