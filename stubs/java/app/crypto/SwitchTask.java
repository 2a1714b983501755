package app.crypto;

import java.util.concurrent.Callable;

/**
 * Stand-in for a library's switch task; nothing in the app runs one.
 */
final class SwitchTask implements Callable<Void> {
    SwitchTask(TaskSource source, String name, String value, TaskProto.Entry.Builder entry, int appSwitch, int hours) {
    }

    @Override
    public Void call() {
        return null;
    }
}
