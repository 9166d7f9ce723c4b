package com.nortator.smartapartment.new_version.ble;

import android.util.Log;

import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Builds the lock's command frames and writes them to the connected lock.
 * <p>
 * A frame is 0x59 0x5A 0x4A, a length byte (the bytes after it), the packet id (2 bytes), the
 * command byte (index 6), the payload's length (2 bytes), the payload (from index 9) and a 2-byte
 * sum of the bytes from the length byte on. The lock answers a command c with c | 0x80. Lock
 * commands (0x0A) carry the operation at index 9 and the lock user's id at 10..13; their answer
 * repeats both and puts the result at index 14 (0 is success). Times are seconds since 1970,
 * 4 bytes, high first; a password is its length and its digits.
 */
public class BleCardCommander {

    public static final int CMD_LOGIN = 0x03;
    public static final int CMD_LOCK = 0x0A;
    public static final int CMD_UPDATE = 0x61;

    public static final int OP_RESET = 0x05;
    public static final int OP_ADD_USER = 0x06;
    public static final int OP_EDIT_USER = 0x07;
    public static final int OP_DELETE_USER = 0x08;
    public static final int OP_OPEN = 0x0A;
    public static final int OP_VOLUME = 0x0D;

    /** What an OP_EDIT_USER changes (the byte at index 14). */
    public static final int EDIT_TIME = 1;
    public static final int EDIT_PASSWORD = 2;
    public static final int EDIT_ADD_CARD = 3;
    public static final int EDIT_DELETE_CARD = 4;
    public static final int EDIT_ADD_FINGERPRINT = 5;
    public static final int EDIT_DELETE_FINGERPRINT = 6;

    /** An end time of "no end". */
    public static final int NO_END = -1;

    private static final byte[] HEADER = {0x59, 0x5A, 0x4A};

    /** The frame of a command with its payload, with the app's current packet id. */
    public static byte[] buildFrame(int command, byte[] payload) {
        int pid = SmartApplication.getPid();
        byte[] body = ByteUtils.concat(new byte[]{(byte) (pid >> 8), (byte) pid, (byte) command,
                (byte) (payload.length >> 8), (byte) payload.length}, payload);
        byte[] counted = ByteUtils.concat(new byte[]{(byte) (body.length + 2)}, body);
        int sum = 0;
        for (byte b : counted) {
            sum += ByteUtils.toUnsigned(b);
        }
        return ByteUtils.concat(ByteUtils.concat(HEADER, counted), new byte[]{(byte) (sum >> 8), (byte) sum});
    }

    /** The frame of a lock operation for one lock user. */
    public static byte[] lockFrame(int operation, int userId, byte[] data) {
        byte[] payload = ByteUtils.concat(ByteUtils.concat(new byte[]{(byte) operation}, ByteUtils.intToBytes(userId)), data);
        return buildFrame(CMD_LOCK, payload);
    }

    /** Seconds since 1970 of "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; else fallback. */
    public static int toSeconds(String time, int fallback) {
        if (time != null) {
            for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
                try {
                    return (int) (new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime() / 1000);
                } catch (ParseException e) {
                    // try the next pattern
                }
            }
        }
        return fallback;
    }

    private static int now() {
        return (int) (new Date().getTime() / 1000);
    }

    private static byte[] password(String password) {
        return ByteUtils.concat(new byte[]{(byte) password.length()}, password.getBytes());
    }

    private static byte[] period(String starttime, String endtime) {
        return ByteUtils.concat(ByteUtils.intToBytes(toSeconds(starttime, now())), ByteUtils.intToBytes(toSeconds(endtime, NO_END)));
    }

    /** Writes the frame to the lock in pieces of 20 bytes and hands it back. */
    private byte[] send(String mac, final byte[] frame) {
        List<byte[]> packets = BleDataParser.splitPackets(frame);
        for (byte[] packet : packets) {
            BleClient.getInstance().write(mac, UUID.fromString(BleUuids.SERVICE_UUID), UUID.fromString(BleUuids.WRITE_CHAR), packet, new BleWriteResponse() {
                @Override
                public void onResponse(int code) {
                    Log.e("abc", "write " + ByteUtils.toHexString(frame) + " code==" + code);
                }
            });
        }
        return frame;
    }

    /** Adds a lock user with a password, valid from now to endtime. */
    public byte[] addPassword(String mac, String password, String endtime, int userId) {
        return addPassword(mac, password, endtime, userId, null);
    }

    /** Adds a lock user with a password, valid from starttime to endtime. */
    public byte[] addPassword(String mac, String password, String endtime, int userId, String starttime) {
        return send(mac, lockFrame(OP_ADD_USER, userId, ByteUtils.concat(period(starttime, endtime), password(password))));
    }

    public byte[] changePassword(String mac, String password, int userId) {
        return send(mac, lockFrame(OP_EDIT_USER, userId, ByteUtils.concat(new byte[]{EDIT_PASSWORD}, password(password))));
    }

    /** Sets a lock user's valid period. */
    public byte[] editUser(String mac, int userId, String endtime, String starttime) {
        return send(mac, lockFrame(OP_EDIT_USER, userId, ByteUtils.concat(new byte[]{EDIT_TIME}, period(starttime, endtime))));
    }

    public byte[] deleteUser(String mac, int userId) {
        return send(mac, lockFrame(OP_DELETE_USER, userId, new byte[0]));
    }

    /** Lets the lock take the card that is laid on it next into the card slot. */
    public byte[] addCard(String mac, byte[] slot, int userId) {
        return send(mac, lockFrame(OP_EDIT_USER, userId, ByteUtils.concat(new byte[]{EDIT_ADD_CARD}, slot)));
    }

    public byte[] delete_card(String mac, byte[] slot, int userId) {
        return send(mac, lockFrame(OP_EDIT_USER, userId, ByteUtils.concat(new byte[]{EDIT_DELETE_CARD}, slot)));
    }

    /** Lets the lock learn the finger that is laid on it next into the fingerprint slot. */
    public byte[] sendAddFingerprint(String mac, byte[] slot, int userId) {
        return send(mac, lockFrame(OP_EDIT_USER, userId, ByteUtils.concat(new byte[]{EDIT_ADD_FINGERPRINT}, slot)));
    }

    public byte[] sendDeleteFingerprint(String mac, byte[] slot, int userId) {
        return send(mac, lockFrame(OP_EDIT_USER, userId, ByteUtils.concat(new byte[]{EDIT_DELETE_FINGERPRINT}, slot)));
    }

    /** Opens the lock for the user, with the time of the opening. */
    public byte[] openLockAnswer(String mac, int userId) {
        return send(mac, lockFrame(OP_OPEN, userId, ByteUtils.intToBytes(now())));
    }

    /** Clears all users of the lock. */
    public byte[] resetLockClick(String mac) {
        return send(mac, lockFrame(OP_RESET, 0, new byte[0]));
    }

    /** Sets the level (0..100) of one sound or light of the lock, named by target[0]. */
    public byte[] setVolume(byte[] target, int level, String mac) {
        return send(mac, lockFrame(OP_VOLUME, 0, ByteUtils.concat(target, new byte[]{(byte) level})));
    }

    /** Answers the lock's device information (0x83): the app is logged in; sets the lock's clock. */
    public byte[] onConnected(String mac) {
        return send(mac, buildFrame(CMD_LOGIN, ByteUtils.concat(new byte[]{0x01}, ByteUtils.intToBytes(now()))));
    }

    /** Offers the lock new firmware: versions (14 bytes each), length and sum of its bytes. */
    public byte[] sendUpdateInfo(String mac, String hwVersion, String swVersion, byte[] length, byte[] checksum) {
        byte[] versions = ByteUtils.concat(fixed(hwVersion, 14), fixed(swVersion, 14));
        return send(mac, buildFrame(CMD_UPDATE, ByteUtils.concat(ByteUtils.concat(new byte[]{0x01}, versions), ByteUtils.concat(length, checksum))));
    }

    /** Sends the piece of firmware that the lock asked for (0xE1 with its offset and size). */
    public byte[] sendBindCommand(byte[] offset, byte[] size, byte[] firmware, String mac) {
        byte[] head = ByteUtils.concat(ByteUtils.concat(new byte[]{0x00}, offset), size);
        return send(mac, buildFrame(CMD_UPDATE, ByteUtils.concat(head, firmware)));
    }

    private static byte[] fixed(String text, int size) {
        byte[] bytes = new byte[size];
        byte[] source = text == null ? new byte[0] : text.getBytes();
        System.arraycopy(source, 0, bytes, 0, Math.min(size, source.length));
        return bytes;
    }
}
