package app.crypto;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for a library's warm-up task builder; nothing in the app creates one.
 */
public abstract class TaskBuilder {
    protected boolean tasksEnabled;

    protected TaskBuilder(Context context, String clientId, boolean mainThread) {
    }

    protected static void prepare(Context context, boolean mainThread) {
    }

    protected List<Callable<Void>> buildTasks(TaskSource source, Context context, TaskProto.Entry.Builder entry,
                                              TaskOptions.Option option) {
        return new ArrayList<>();
    }
}
