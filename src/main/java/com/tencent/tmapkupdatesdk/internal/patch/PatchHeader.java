/*
 * Holds the header of a patch file and moves it to and from streams. write emits a four-byte
 * marker followed by each field through ByteOrderUtil.swap and then the sign, data and extra byte
 * blocks. read mirrors write but starts after the marker, so the caller must consume those four
 * bytes first. readFull uses another layout: no swapping, an extra extLength field and block, and
 * a trailing compressed flag. Headers written by write can therefore be read back only by read,
 * not by readFull.
 */
package com.tencent.tmapkupdatesdk.internal.patch;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PatchHeader {
	short version;
	short headerLength;
	short flags;
	short compressType;
	short reserved1;
	short reserved2;
	int newSize;
	int oldSize;
	int checksum;
	short signLength;
	short extLength;
	short dataLength;
	short extraLength;
	short padding;
	short unused;

	int offset;
	int size;

	boolean compressed;
	byte[] signBytes;
	byte[] extBytes;
	byte[] dataBytes;
	byte[] extraBytes;

	/**
	 * Writes 46 fixed bytes (marker, six shorts, three ints, five shorts, two ints) and then the
	 * blocks. extLength and extBytes are never written.
	 */
	public void write(DataOutputStream aDeflaterOutputSteam)
			throws IOException {
		aDeflaterOutputSteam.writeInt(0x504B0102);// bytes 'P' 'K' 0x01 0x02

		aDeflaterOutputSteam.writeShort(ByteOrderUtil.swap(version));
		aDeflaterOutputSteam.writeShort(ByteOrderUtil.swap(headerLength));

		aDeflaterOutputSteam.writeShort(ByteOrderUtil.swap(flags));
		aDeflaterOutputSteam.writeShort(ByteOrderUtil.swap(compressType));

		aDeflaterOutputSteam.writeShort(ByteOrderUtil.swap(reserved1));
		aDeflaterOutputSteam.writeShort(ByteOrderUtil.swap(reserved2));

		aDeflaterOutputSteam.writeInt(ByteOrderUtil.swap(newSize));

		aDeflaterOutputSteam.writeInt(ByteOrderUtil.swap(oldSize));

		aDeflaterOutputSteam.writeInt(ByteOrderUtil.swap(checksum));

		aDeflaterOutputSteam.writeShort(ByteOrderUtil.swap(signLength));
		aDeflaterOutputSteam.writeShort(ByteOrderUtil.swap(dataLength));

		aDeflaterOutputSteam.writeShort(ByteOrderUtil.swap(extraLength));
		aDeflaterOutputSteam.writeShort(ByteOrderUtil.swap(padding)); // padding

		aDeflaterOutputSteam.writeShort(ByteOrderUtil.swap(unused)); // unused

		aDeflaterOutputSteam.writeInt(ByteOrderUtil.swap(offset));
		aDeflaterOutputSteam.writeInt(ByteOrderUtil.swap(size));

		// write(byte[]) outputs the whole array, so each array's length has to match its length
		// field for read to stay aligned.
		if (signLength > 0) {
			aDeflaterOutputSteam.write(signBytes);
		}

		if (dataLength > 0) {
			aDeflaterOutputSteam.write(dataBytes);
		}

		if (extraLength > 0) {
			aDeflaterOutputSteam.write(extraBytes);
		}
	}

	public void read(DataInputStream aDataInputStream) throws IOException {
		// Reads 42 fixed bytes in the same order as write, leaving extLength and extBytes
		// untouched.
		version = ByteOrderUtil.swap(aDataInputStream.readShort());
		headerLength = ByteOrderUtil.swap(aDataInputStream.readShort());
		flags = ByteOrderUtil.swap(aDataInputStream.readShort());
		compressType = ByteOrderUtil.swap(aDataInputStream.readShort());
		reserved1 = ByteOrderUtil.swap(aDataInputStream.readShort());
		reserved2 = ByteOrderUtil.swap(aDataInputStream.readShort());
		newSize = ByteOrderUtil.swap(aDataInputStream.readInt());
		oldSize = ByteOrderUtil.swap(aDataInputStream.readInt());
		checksum = ByteOrderUtil.swap(aDataInputStream.readInt());
		signLength = ByteOrderUtil.swap(aDataInputStream.readShort());
		dataLength = ByteOrderUtil.swap(aDataInputStream.readShort());
		extraLength = ByteOrderUtil.swap(aDataInputStream.readShort());
		padding = ByteOrderUtil.swap(aDataInputStream.readShort());
		unused = ByteOrderUtil.swap(aDataInputStream.readShort());
		offset = ByteOrderUtil.swap(aDataInputStream.readInt());
		size = ByteOrderUtil.swap(aDataInputStream.readInt());

		// This layout carries no compressed flag, so it is always reset to false.
		compressed = false;

		// checkLength fails on a negative length. A stored value of 0x8000 reads as -32768 and
		// throws IOException before any array is allocated.
		signBytes = new byte[checkLength(signLength)];
		dataBytes = new byte[checkLength(dataLength)];
		extraBytes = new byte[checkLength(extraLength)];
		aDataInputStream.readFully(signBytes, 0, signLength);
		aDataInputStream.readFully(dataBytes, 0, dataLength);
		aDataInputStream.readFully(extraBytes, 0, extraLength);
	}

	public void readFull(DataInputStream aDataStream) throws IOException {
		// Reads values as stored, with no swap, then lengths in the order sign, ext, data, extra.
		// That comes to 45 fixed bytes including the closing boolean.
		version = aDataStream.readShort();
		headerLength = aDataStream.readShort();
		flags = aDataStream.readShort();
		compressType = aDataStream.readShort();
		reserved1 = aDataStream.readShort();
		reserved2 = aDataStream.readShort();
		newSize = aDataStream.readInt();
		oldSize = aDataStream.readInt();
		checksum = aDataStream.readInt();
		signLength = aDataStream.readShort();
		extLength = aDataStream.readShort();
		dataLength = aDataStream.readShort();
		extraLength = aDataStream.readShort();
		padding = aDataStream.readShort();
		unused = aDataStream.readShort();
		offset = aDataStream.readInt();
		size = aDataStream.readInt();
		compressed = aDataStream.readBoolean();

		signBytes = new byte[checkLength(signLength)];
		extBytes = new byte[checkLength(extLength)];
		dataBytes = new byte[checkLength(dataLength)];
		extraBytes = new byte[checkLength(extraLength)];
		aDataStream.readFully(signBytes, 0, signLength);
		aDataStream.readFully(extBytes, 0, extLength);
		aDataStream.readFully(dataBytes, 0, dataLength);
		aDataStream.readFully(extraBytes, 0, extraLength);
	}

	/**
	 * Signed shorts limit each block to 0 through 32767 bytes. Anything negative is rejected
	 * rather than used as an array size.
	 */
	private static int checkLength(short length) throws IOException {
		if (length < 0) {
			throw new IOException("invalid patch header length: " + length);
		}
		return length;
	}

	public boolean hasSignature() {
		// Tests bit 0x8 of flags: 0x000C gives true, 0x0004 gives false.
		return (flags & 0x8) != 0;
	}

}
