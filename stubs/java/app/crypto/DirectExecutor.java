package app.crypto;

import java.util.concurrent.Executor;

/**
 * Stand-in for the tasks library's direct executor: runs each command at once on the caller's
 * thread.
 */
final class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
