/*
 * Walks a raw advertisement payload as a series of length-prefixed fields, each with a type byte.
 * It fills an AdvertisementData with the manufacturer data, local name, transmit power and service
 * data it finds. Multi-byte values are read little-endian, and parsing stops at the end of the
 * buffer or at the first zero length byte. A truncated field raises
 * ArrayIndexOutOfBoundsException.
 */
package com.obtenor.obblelock;

import com.google.protobuf.ByteString;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

class AdvertisementParser  {
    static AdvertisementData parse(byte []src){
        ByteBuffer wrap = ByteBuffer.wrap(src);
        // Reading goes through a read-only view, so only the view's byte order is changed and the
        // caller's array is not written through it.
        ByteBuffer asReadOnlyBuffer = wrap.asReadOnlyBuffer();
        asReadOnlyBuffer.order(ByteOrder.LITTLE_ENDIAN);
        AdvertisementData advertisementData = new AdvertisementData();
        // Set once a complete name (type 9) is stored, so later name fields are skipped; a
        // shortened name (type 8) can still be replaced by a later one.
        boolean isRead = false;
        while (true) {
            if (!asReadOnlyBuffer.hasRemaining()) {
                return advertisementData;
            }
            int fieldLength = asReadOnlyBuffer.get() & 255;
            // A zero length marks padding after the last field, so the rest of the buffer is
            // ignored.
            if (fieldLength == 0){
                return advertisementData;
            }
            // The length counts the type byte plus the data, so length 5 needs 5 more bytes: the
            // type and 4 bytes of data.
            if (fieldLength > asReadOnlyBuffer.remaining()) {
                throw new ArrayIndexOutOfBoundsException("Not enough data.");
            }
            int fieldType = asReadOnlyBuffer.get() & 255;
            int dataLength = fieldLength - 1;
            if (fieldType == 255) {
                if (dataLength < 2) {
                    throw new ArrayIndexOutOfBoundsException("Not enough data for Manufacturer specific data.");
                }
                // Read little-endian, then widened with sign extension when it is used as the map
                // key. A manufacturer field that holds only the id and no payload adds no entry.
                short manufacturerId = asReadOnlyBuffer.getShort();
                int manufacturerDataLength = dataLength - 2;
                if (manufacturerDataLength > 0) {
                    byte[] manufacturerData = new byte[manufacturerDataLength];
                    asReadOnlyBuffer.get(manufacturerData);
                    advertisementData.putManufacturerData(manufacturerId, ByteString.copyFrom(manufacturerData));
                }
            } else if (fieldType != 22 && fieldType != 32 && fieldType != 33) {
                switch (fieldType) {
                    case 8:
                    case 9:
                        if (!isRead) {
                            byte[] nameBytes = new byte[dataLength];
                            asReadOnlyBuffer.get(nameBytes);
                            try {
                                advertisementData.setLocalName(new String(nameBytes, "UTF-8"));
                                if (fieldType == 9) {
                                    isRead = true;
                                    break;
                                } else{
                                    break;
                                }
                            } catch (UnsupportedEncodingException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            ((Buffer) asReadOnlyBuffer).position(asReadOnlyBuffer.position() + dataLength);
                            break;
                        }
                    case 10:
                        // Reads a single byte, so the field is taken to be one byte long.
                        advertisementData.setTxPowerLevel(asReadOnlyBuffer.get());
                        break;
                    // Unknown types are skipped by their data length. The position calls go
                    // through Buffer, so they bind to Buffer.position(int) rather than to a
                    // ByteBuffer override.
                    default:
                        ((Buffer) asReadOnlyBuffer).position(asReadOnlyBuffer.position() + dataLength);
                        break;
                }
            } else{
                // service data with a 16-bit (22), 32-bit (32) or 128-bit (33) UUID
                UUID uuid;
                int serviceDataLength;
                if (fieldType != 22 && fieldType != 32) {
                    // The first 8 bytes, read little-endian, become the most significant half of
                    // the UUID.
                    long mostSignificantBits = asReadOnlyBuffer.getLong();
                    long leastSignificantBits = asReadOnlyBuffer.getLong();
                    uuid = new UUID(mostSignificantBits, leastSignificantBits);
                    serviceDataLength = dataLength - 16;
                } else {
                    long shortUuid;
                    if (fieldType == 22) {
                        shortUuid = asReadOnlyBuffer.getShort() & 65535;
                        serviceDataLength = dataLength - 2;
                    } else {
                        shortUuid = asReadOnlyBuffer.getInt() & 4294967295L;
                        serviceDataLength = dataLength - 4;
                    }
                    // A short UUID is expanded into the Bluetooth base UUID, so 0x180F becomes
                    // 0000180f-0000-1000-8000-00805f9b34fb.
                    uuid = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", Long.valueOf(shortUuid)));
                }
                byte[] serviceData = new byte[serviceDataLength];
                asReadOnlyBuffer.get(serviceData);
                advertisementData.putServiceData(uuid.toString(), ByteString.copyFrom(serviceData));
            }
        }
    }
}
