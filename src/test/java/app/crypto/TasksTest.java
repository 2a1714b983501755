/*
 * Checks the task classes. A TaskCompletionSource completes its task only once, and listeners run
 * through the Executor given with each. continueWith maps results and unwraps TaskRuntimeException
 * causes, and continueWithTask follows the task its continuation returns. Some listeners are added
 * before completion and some after, so both delivery paths are covered.
 * ZlibCompressor.directExecutor runs continuations at once, which lets results be asserted right
 * after setResult.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /** Runs each command at once and counts them. */
    private static final class CountingExecutor implements Executor {
        /**
         * The count shows how many listener deliveries actually went through the executor.
         */
        int runs;

        @Override
        public void execute(Runnable command) {
            runs++;
            command.run();
        }
    }

    /** Records which callback a task gave. */
    private static final class Recorder implements TaskListener<Object> {
        final List<Object> events = new ArrayList<>();

        @Override
        public void onSuccess(Object result) {
            events.add("success " + result);
        }

        @Override
        public void onFailure(Exception e) {
            events.add(e);
        }

        @Override
        public void onCanceled() {
            events.add("canceled");
        }
    }

    private static <T> Recorder listen(TaskHandle<T> task, Executor executor) {
        Recorder recorder = new Recorder();
        // Each listener kind is registered separately with the same executor, so one completion
        // reaches exactly one of the recorder's three methods.
        task.addOnSuccessListener(executor, recorder::onSuccess);
        task.addOnFailureListener(executor, recorder);
        task.addOnCanceledListener(executor, recorder);
        return recorder;
    }

    @Test
    public void aCompletionSourceCompletesItsTaskOnce() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        CountingExecutor executor = new CountingExecutor();
        Recorder recorder = listen(source.getTask(), executor);
        // After this first completion the try methods report false and setResult throws. None of
        // them changes the result or fires a listener again, as the single event and single
        // executor run show.
        source.setResult("first");
        assertFalse(source.trySetResult("second"));
        assertFalse(source.trySetException(new Exception()));
        assertThrows(IllegalStateException.class, () -> source.setResult("third"));
        assertEquals("first", source.getTask().getResult());
        assertEquals(List.of("success first"), recorder.events);
        assertEquals(1, executor.runs);
    }

    @Test
    public void failureAndCancelReachTheirListenersOnTheirExecutors() {
        TaskCompletionSource<String> failing = new TaskCompletionSource<>();
        CountingExecutor executor = new CountingExecutor();
        Recorder failures = listen(failing.getTask(), executor);
        Exception problem = new Exception("broken");
        assertTrue(failing.trySetException(problem));
        assertEquals(List.of(problem), failures.events);

        TaskImpl<String> canceled = new TaskImpl<>();
        // The task is canceled before any listener is added, so registering on a finished task
        // must still deliver onCanceled through the executor, giving the second run.
        canceled.setCanceled();
        Recorder cancels = listen(canceled, executor);
        assertEquals(List.of("canceled"), cancels.events);
        assertEquals(2, executor.runs);
    }

    @Test
    public void aContinuationMapsTheResultAndPassesOnItsFailures() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        // Three continuations share one source and all run when it completes. The first maps 1 to
        // 2. A TaskRuntimeException whose cause is an Exception fails with that cause, while one
        // whose cause is an Error keeps the TaskRuntimeException itself.
        TaskHandle<Integer> plusOne = source.getTask().continueWith(ZlibCompressor.directExecutor, task -> task.getResult() + 1);
        Exception cause = new Exception("cause");
        TaskHandle<Integer> wrapped = source.getTask().continueWith(ZlibCompressor.directExecutor, task -> {
            throw new TaskRuntimeException(cause);
        });
        TaskHandle<Integer> error = source.getTask().continueWith(ZlibCompressor.directExecutor, task -> {
            throw new TaskRuntimeException(new Error("not an exception"));
        });
        source.setResult(1);
        assertEquals(Integer.valueOf(2), plusOne.getResult());
        assertSame(cause, wrapped.getException());
        assertTrue(error.getException() instanceof TaskRuntimeException);
    }

    @Test
    public void aTaskReturningContinuationChainsTheTaskItReturns() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        TaskCompletionSource<String> inner = new TaskCompletionSource<>();
        TaskHandle<String> chained = source.getTask().continueWithTask(ZlibCompressor.directExecutor, task -> inner.getTask());
        // A continuation returning null fails with NullPointerException, and one that throws fails
        // with that same exception.
        TaskHandle<String> nothing = source.getTask().continueWithTask(ZlibCompressor.directExecutor, task -> null);
        IllegalArgumentException thrown = new IllegalArgumentException();
        TaskHandle<String> throwing = source.getTask().continueWithTask(ZlibCompressor.directExecutor, task -> {
            throw thrown;
        });
        source.setResult(1);
        // The outer result waits for the returned task: chained stays incomplete until inner is
        // set.
        assertFalse(chained.isComplete());
        inner.setResult("inner");
        assertEquals("inner", chained.getResult());
        assertTrue(nothing.getException() instanceof NullPointerException);
        assertSame(thrown, throwing.getException());

        TaskImpl<String> canceledInner = new TaskImpl<>();
        TaskHandle<String> canceled = source.getTask().continueWithTask(ZlibCompressor.directExecutor, task -> canceledInner);
        // Canceling the returned task after chaining also marks the chained task canceled.
        canceledInner.setCanceled();
        assertTrue(canceled.isCanceled());
    }

    @Test
    public void theContextLoaderCompletesWithWhatLoadCallableRead() {
        // With the direct executor the load finishes before load returns, so getResult can be read
        // straight away.
        ContextLoader loader = new ContextLoader(RuntimeEnvironment.getApplication(), new TaskScheduler(ZlibCompressor.directExecutor));
        assertEquals("com.teldelia.android", loader.load().getResult().packageName);
    }
}
