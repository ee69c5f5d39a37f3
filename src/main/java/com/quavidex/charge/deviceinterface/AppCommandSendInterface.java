/*
 * Sending side of device communication: password checks, GATT reads and writes addressed by
 * service and characteristic UUIDs, direct writes and disconnect with a reconnect flag.
 */
package com.quavidex.charge.deviceinterface;

import java.util.UUID;

public interface AppCommandSendInterface {

    boolean checkChangePassword(byte[] qualityWarranty);

    boolean checkPassword(byte[] password);

    void writeData(byte[] data, UUID service, UUID characteristic);

    void writeDataDirect(byte[] data);

    void setTesterPercentageMode(byte[] data);

    void disconnect(boolean needReconnect);


    void readData(UUID service, UUID characteristic);

}
