/*
 * Single-method callback that receives the new MTU value as an int after an MTU change succeeds.
 */
package com.quavidex.blelib.blesdk.callback;

public interface MtuChangedCallBack {
    void onMtuChangedSuccess(int mtu);
}
