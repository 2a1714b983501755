package app.crypto;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Stand-in for the library's scheduler: runs a callable on its executor and completes a task with
 * what it returns or throws.
 */
public final class TaskScheduler {
    private final Executor executor;

    public TaskScheduler(Executor executor) {
        this.executor = executor;
    }

    public <T> TaskHandle<T> schedule(final Callable<T> callable) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
