/*
 * Builds the list of tasks for cache warming. It extends TaskBuilder's list with one SwitchTask
 * when the table handle has a config and tasks are enabled. create runs prepare on the context and
 * main-thread flag before it constructs the instance, so that step always comes first.
 */
package app.crypto;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CacheWarmer extends TaskBuilder {
  public static CacheWarmer create(String clientId, Context context, boolean mainThread) {
    prepare(context, mainThread);
    return new CacheWarmer(context, clientId, mainThread);
  }

  private CacheWarmer(Context appContext, String clientId, boolean mainThread) {
    super(appContext, clientId, mainThread);
  }

  @Override
  protected final List<Callable<Void>> buildTasks(
      TaskSource tableHandle, Context context, TaskProto.Entry.Builder fourCCOption, TaskOptions.Option audioInfo) {
    final List<Callable<Void>> tasks;
    // Both conditions must hold; otherwise the list from super is returned unchanged and no
    // SwitchTask is added.
    if (tableHandle.getConfig() != null && tasksEnabled) {
      final int appSwitch = tableHandle.getAppSwitch();
      // The base tasks are copied into a fresh list, so appending the SwitchTask leaves the list
      // returned by super untouched and keeps the base tasks ahead of it.
      tasks = new ArrayList<>();
      // the base tasks come first
      tasks.addAll(super.buildTasks(
        tableHandle, context, fourCCOption, audioInfo));
      tasks.add(new SwitchTask(
          tableHandle, "", "", fourCCOption, appSwitch, 24));
    } else {
      tasks = super.buildTasks(tableHandle, context, fourCCOption, audioInfo);
    }
    return tasks;
  }
}
