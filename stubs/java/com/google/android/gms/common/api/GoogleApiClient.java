package com.google.android.gms.common.api;

/**
 * Stand-in for play-services' GoogleApiClient: only its listener types are named here.
 */
public abstract class GoogleApiClient {
    /**
     * Both listener interfaces are empty here, unlike play-services, which declares onConnected,
     * onConnectionSuspended and onConnectionFailed.
     */
    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
