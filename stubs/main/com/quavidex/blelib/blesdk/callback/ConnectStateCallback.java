package com.quavidex.blelib.blesdk.callback;

/**
 * Stand-in for the maker's BLE library: 2 = connected and channel ready, 4 = disconnected.
 */
public interface ConnectStateCallback {
    void onConnectStateCallback(String address, int newState);
}
