/*
 * Wraps CommunciationImp for BleApi: channel lookups and setup pass straight through, while
 * isCommunicte first checks the adapter and connection state reported by BleApi before asking
 * CommunciationImp.
 */
package com.quavidex.charge.ble;

import android.util.Log;

public class CommunciationAllImp {
    private static final String TAG = CommunciationAllImp.class.getSimpleName();

    CommunciationImp mCommunciationImp;
    BleApi mBleApi;

    public CommunciationAllImp(BleApi bleApi) {
        this.mBleApi = bleApi;
        mCommunciationImp = new CommunciationImp(bleApi);
    }


    /**
     * Synchronized on this wrapper as well as inside CommunciationImp; a null address is only
     * logged, and the lookup then returns null because no null key is ever stored.
     */
    public synchronized Object getCommunicationChannel(String addr) {
        if (addr == null) Log.e(TAG, "removeCommunicationChannel addr == null");

        return mCommunciationImp.getCommunicationChannel(addr);
    }

    public boolean getCommunication(String macAddress) {
        return mCommunciationImp.getCommunication(macAddress);
    }

    public boolean isCommunicte(String macAddress) {
        // adapter state 0 and connect state 8 as reported by the BLE library
        if (mBleApi.getBleAdapterState() == 0
                && mBleApi.getConnectState(macAddress) == 8
        ) {
            return mCommunciationImp.isCommunicte(macAddress);
        }
        return false;
    }

    public void commucateInitAall() {
    }

    public void commucateInit(String macAddress) {
    }
}
