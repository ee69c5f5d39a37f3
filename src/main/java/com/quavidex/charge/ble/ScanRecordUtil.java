/*
 * Walks an advertisement byte array one AD structure at a time, adding service UUIDs from the 16-,
 * 32- and 128-bit list types and manufacturer data from type 0xFF, and skipping every other type.
 * Parsing stops at a zero length byte or at a structure that would run past the array, keeping
 * whatever was read before it. Only a null array gives a null result.
 */
package com.quavidex.charge.ble;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Parses a raw BLE advertisement (AD structures: length, type, data) into its service UUIDs and
 * manufacturer data.
 */
public class ScanRecordUtil {
    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");

    /**
     * Null when the record holds no service UUID list.
     */
    private final List<ParcelUuid> serviceUuids;
    /**
     * SparseArray.put replaces, so if one company id appears twice only its last block is kept.
     */
    private final SparseArray<byte[]> manufacturerSpecificData;

    private ScanRecordUtil(List<ParcelUuid> serviceUuids, SparseArray<byte[]> manufacturerSpecificData) {
        this.serviceUuids = serviceUuids;
        this.manufacturerSpecificData = manufacturerSpecificData;
    }

    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    /**
     * Keyed by company id; empty, never null, when the record carries none.
     */
    public SparseArray<byte[]> getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }

    /**
     * An empty array yields no UUIDs, so getServiceUuids returns null, and an empty manufacturer
     * map.
     */
    public static ScanRecordUtil parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        List<ParcelUuid> serviceUuids = new ArrayList<>();
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        int currentPos = 0;
        while (currentPos < scanRecord.length) {
            // The length byte counts the type byte plus the data and is read unsigned.
            int length = scanRecord[currentPos++] & 0xFF;
            // Example: [0x03, 0xFF, 0x34, 0x12] gives length 3, and 1 + 3 is not past 4, so it
            // goes on: type 0xFF, dataLength 2, company id 0x1234 and an empty data array.
            if (length == 0 || currentPos + length > scanRecord.length) {
                break;
            }
            int dataLength = length - 1;
            int fieldType = scanRecord[currentPos++] & 0xFF;
            // Types 0x02/0x03 hold 16-bit UUIDs, 0x04/0x05 32-bit and 0x06/0x07 128-bit; each pair
            // is an incomplete and a complete list, parsed alike.
            switch (fieldType) {
                case 0x02:
                case 0x03:
                    parseServiceUuid(scanRecord, currentPos, dataLength, 2, serviceUuids);
                    break;
                case 0x04:
                case 0x05:
                    parseServiceUuid(scanRecord, currentPos, dataLength, 4, serviceUuids);
                    break;
                case 0x06:
                case 0x07:
                    parseServiceUuid(scanRecord, currentPos, dataLength, 16, serviceUuids);
                    break;
                case 0xFF:
                    // Under two bytes there is no company id, so the structure is skipped.
                    if (dataLength >= 2) {
                        int manufacturerId = ((scanRecord[currentPos + 1] & 0xFF) << 8) + (scanRecord[currentPos] & 0xFF);
                        byte[] data = new byte[dataLength - 2];
                        System.arraycopy(scanRecord, currentPos + 2, data, 0, data.length);
                        manufacturerData.put(manufacturerId, data);
                    }
                    break;
                default:
                    break;
            }
            // Advancing by dataLength for every type is what skips unknown structures.
            currentPos += dataLength;
        }
        return new ScanRecordUtil(serviceUuids.isEmpty() ? null : serviceUuids, manufacturerData);
    }

    /**
     * UUIDs are little-endian; 16- and 32-bit ones sit on the Bluetooth base UUID.
     */
    private static void parseServiceUuid(byte[] scanRecord, int position, int dataLength, int uuidLength,
                                         List<ParcelUuid> serviceUuids) {
        // Leftover bytes shorter than one UUID are ignored: 5 bytes of 16-bit data give two UUIDs
        // and drop the last byte.
        while (dataLength >= uuidLength) {
            if (uuidLength == 16) {
                long lsb = 0, msb = 0;
                for (int i = 0; i < 8; i++) {
                    // The first of the 16 bytes becomes the lowest byte of lsb and the last the
                    // highest byte of msb, which undoes the little-endian order.
                    lsb |= (scanRecord[position + i] & 0xFFL) << (8 * i);
                    msb |= (scanRecord[position + 8 + i] & 0xFFL) << (8 * i);
                }
                serviceUuids.add(new ParcelUuid(new UUID(msb, lsb)));
            } else {
                long shortUuid = 0;
                for (int i = 0; i < uuidLength; i++) {
                    shortUuid |= (scanRecord[position + i] & 0xFFL) << (8 * i);
                }
                // The short value fills the top 32 bits of msb: bytes 0x0F 0x18 give 0x180F, and
                // msb becomes 0x0000180F00001000, so the UUID is
                // 0000180f-0000-1000-8000-00805f9b34fb.
                serviceUuids.add(new ParcelUuid(new UUID(BASE_UUID.getMostSignificantBits() + (shortUuid << 32),
                        BASE_UUID.getLeastSignificantBits())));
            }
            position += uuidLength;
            dataLength -= uuidLength;
        }
    }
}
