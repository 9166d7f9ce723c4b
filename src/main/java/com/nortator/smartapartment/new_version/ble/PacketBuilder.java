package com.nortator.smartapartment.new_version.ble;

import com.nortator.smartapartment.new_version.lock_up.ByteUtils;

import java.util.Arrays;

/**
 * The log-in frame that the app writes after reading the lock's READ_CHAR value: the phone's
 * time and a proof (the first 16 bytes of SHA-256 over the lock's address, the value read and
 * the salt). The lock answers it with its device information (0x83).
 */
public class PacketBuilder {

    private PacketBuilder() {
    }

    public static byte[] build(byte[] address, byte[] readValue, byte[] salt, byte[] nowData, int now) {
        byte[] proof = Arrays.copyOf(BleDataParser.digest(ByteUtils.concat(ByteUtils.concat(address, readValue), salt)), 16);
        byte[] payload = ByteUtils.concat(ByteUtils.concat(new byte[]{0x00}, nowData), ByteUtils.concat(proof, salt));
        return BleCardCommander.buildFrame(BleCardCommander.CMD_LOGIN, payload);
    }
}
