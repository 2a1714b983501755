package com.google.android.gms.common.api.internal;

/**
 * Stand-in for play-services' lifecycle callback base class.
 */
public class LifecycleCallback {
}
