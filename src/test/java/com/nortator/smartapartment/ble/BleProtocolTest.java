/*
 * Checks the byte frames that BleCardCommander builds for the lock and the BleDataParser helpers
 * that turn addresses, codes and long buffers into bytes, strings and packets. The first test
 * walks one add-password frame field by field: a fixed three-byte header, a length byte, the pid,
 * the command, a payload length, the operation, the user, two times, the password and a closing
 * 16-bit sum. The second test checks where each operation puts its code, and the third feeds the
 * parser small worked inputs.
 */
package com.nortator.smartapartment.ble;

import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.new_version.ble.BleCardCommander;
import com.nortator.smartapartment.new_version.ble.BleDataParser;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The lock's frames as the commander builds them and as the receiving code reads them. */
@RunWith(RobolectricTestRunner.class)
public class BleProtocolTest {

    @Test
    public void commandFrameHasHeaderLengthCommandUserAndSum() {
        // The pid is read back from bytes 4 and 5 high byte first, so 0x0102 must come out as 0x01
        // then 0x02.
        SmartApplication.setPid(0x0102);
        // The third argument is the end and the last is the start. Each time is checked below
        // against its other spelling, with or without seconds, so the test also needs toSeconds to
        // read both forms alike.
        byte[] f = new BleCardCommander().addPassword("A1:B2:C3:D4:E5:F6", "123456",
                "2030-01-01 08:00:00", 7, "2029-01-01 08:00");
        assertArrayEquals(new byte[]{0x59, 0x5A, 0x4A}, Arrays.copyOf(f, 3));
        // the receiving code's rule: a frame is whole when it holds [3] + 4 bytes
        assertEquals(f.length, ByteUtils.toUnsigned(f[3]) + 4);
        assertEquals(0x0102, ByteUtils.toUnsigned(f[4]) << 8 | ByteUtils.toUnsigned(f[5]));
        assertEquals(BleCardCommander.CMD_LOCK, f[6]);
        // Bytes 7 and 8 count everything but the 11 framing bytes: 3 header, 1 length, 2 pid, 1
        // command, these 2 and the 2-byte sum.
        assertEquals(f.length - 11, ByteUtils.toUnsigned(f[7]) << 8 | ByteUtils.toUnsigned(f[8]));
        assertEquals(BleCardCommander.OP_ADD_USER, f[9]);
        assertEquals(7, ByteUtils.bytesToInt(Arrays.copyOfRange(f, 10, 14)));
        assertEquals(BleCardCommander.toSeconds("2029-01-01 08:00:00", 0), ByteUtils.bytesToInt(Arrays.copyOfRange(f, 14, 18)));
        assertEquals(BleCardCommander.toSeconds("2030-01-01 08:00", 0), ByteUtils.bytesToInt(Arrays.copyOfRange(f, 18, 22)));
        // The password goes in as a length byte, 6 here, then its ASCII digits at 23 through 28.
        assertEquals(6, f[22]);
        assertEquals("123456", new String(f, 23, 6));
        // The sum covers the length byte at index 3 through the byte before the last two. It is
        // kept to 16 bits and stored high byte first.
        int sum = 0;
        for (int i = 3; i < f.length - 2; i++) {
            sum += ByteUtils.toUnsigned(f[i]);
        }
        assertEquals(sum & 0xFFFF, ByteUtils.toUnsigned(f[f.length - 2]) << 8 | ByteUtils.toUnsigned(f[f.length - 1]));
    }

    @Test
    public void eachLockOperationHasItsCodeAtIndexNine() {
        BleCardCommander c = new BleCardCommander();
        String mac = "A1:B2:C3:D4:E5:F6";
        assertEquals(0x0A, c.openLockAnswer(mac, 3)[9]);
        assertEquals(0x05, c.resetLockClick(mac)[9]);
        assertEquals(0x08, c.deleteUser(mac, 3)[9]);
        assertEquals(0x0D, c.setVolume(new byte[]{4}, 60, mac)[9]);
        byte[] card = c.addCard(mac, new byte[]{2}, 3);
        // An add-card payload is the operation, the user as four bytes high first (3 becomes
        // 0,0,0,3), the edit code at 14, then the card byte.
        assertArrayEquals(new byte[]{0x07, 0, 0, 0, 3, BleCardCommander.EDIT_ADD_CARD, 2}, Arrays.copyOfRange(card, 9, 16));
        assertEquals(BleCardCommander.EDIT_DELETE_FINGERPRINT, c.sendDeleteFingerprint(mac, new byte[]{5}, 3)[14]);
        assertEquals(BleCardCommander.EDIT_PASSWORD, c.changePassword(mac, "654321", 3)[14]);
        // no end: "不限期" and the like are not a time
        assertEquals(BleCardCommander.NO_END, ByteUtils.bytesToInt(Arrays.copyOfRange(c.editUser(mac, 3, "不限期", null), 19, 23)));
    }

    @Test
    public void addressesCodesAndPackets() {
        // Colons go in after every two characters, and the case is kept.
        assertEquals("a1:b2:c3:d4:e5:f6", BleDataParser.toMacAddress("a1b2c3d4e5f6"));
        assertArrayEquals(new byte[]{(byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6},
                BleDataParser.addressToBytes("A1:B2:C3:D4:E5:F6"));
        // Two bytes are read high first and printed in decimal: 0x1F40 is 8000.
        assertEquals("8000", BleDataParser.parseCode(new byte[]{0x1F, 0x40}));
        // Read unsigned, 0xFF000001 is 4278190081, which is past the int range, hence a long.
        assertEquals(4278190081L, BleDataParser.bytesToLong(new byte[]{(byte) 0xFF, 0, 0, 1}));
        List<byte[]> packets = BleDataParser.splitPackets(new byte[45]);
        assertEquals(3, packets.size());
        // 45 bytes come out as 20, 20 and 5, so only the last packet is short.
        assertEquals(5, packets.get(2).length);
        // The digest is 32 bytes, even for a one-byte input.
        assertEquals(32, BleDataParser.digest(new byte[]{1}).length);
    }
}
