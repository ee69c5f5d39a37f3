package com.quavidex.blelib.bleapi;

/**
 * Stand-in for the maker's BLE library (com.quavidex.blelib, not served by any registry): the
 * per-device communication channel that the app implements.
 */
public interface Communciation<T> {
    T getCommunicationChannel(String addr);

    void commucateInitAall();

    void commucateInit(String addr);

    boolean getCommunication(String macAddress);

    boolean isCommunicte(String macAddress);
}
