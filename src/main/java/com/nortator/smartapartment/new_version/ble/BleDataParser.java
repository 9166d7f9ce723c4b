package com.nortator.smartapartment.new_version.ble;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Conversions between the lock's bytes and the app's texts: addresses (the server keeps a lock's
 * address as 12 hex digits, the radio as "AA:BB:CC:DD:EE:FF"), the pairing code that a lock
 * advertises, card ids and the 20-byte pieces that a frame is written in.
 */
public class BleDataParser {

    /** The most bytes one BLE write carries. */
    public static final int PACKET_SIZE = 20;

    /** "aabbccddeeff" (as the server keeps it) to "aa:bb:cc:dd:ee:ff". */
    public static String toMacAddress(String address) {
        String hex = address.replace(":", "");
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            if (mac.length() > 0) {
                mac.append(':');
            }
            mac.append(hex, i, i + 2);
        }
        return mac.toString();
    }

    /** "AA:BB:CC:DD:EE:FF" to its six bytes, in the same order. */
    public static byte[] addressToBytes(String mac) {
        String hex = mac.replace(":", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** The pairing code in a lock's scan record: two bytes, high first, as a decimal number. */
    public static String parseCode(byte[] code) {
        int value = 0;
        for (byte b : code) {
            value = (value << 8) | (b & 0xFF);
        }
        return String.valueOf(value);
    }

    /** An NFC card's id bytes, high first, as an unsigned number. */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** SHA-256 of the bytes. */
    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A frame cut into the pieces of at most PACKET_SIZE bytes that are written one by one. */
    public static List<byte[]> splitPackets(byte[] frame) {
        List<byte[]> packets = new ArrayList<>();
        for (int i = 0; i < frame.length; i += PACKET_SIZE) {
            packets.add(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + PACKET_SIZE)));
        }
        return packets;
    }
}
