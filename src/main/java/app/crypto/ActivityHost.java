/*
 * Abstracts an Android host that can start activities for a result, expose its Activity, and store
 * or look up lifecycle callbacks by tag.
 */
package app.crypto;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface ActivityHost {
    void startActivityForResult(final Intent intent, final int requestCode);

    <T extends LifecycleCallback> T getCallback(final String tag, final Class<T> callbackType);

    void addCallback(final String tag, final LifecycleCallback callback);

    Activity getActivity();
}
