/*
 * Decodes little-endian integers at an offset in a byte array. Each byte is masked with 0xff so
 * that sign extension cannot spill into the higher bits; for example, bytes 0x01 0x02 give the
 * short 0x0201, which is 513.
 */
package com.misavo.utils;

/**
 * Reads little-endian numbers out of a device frame's header.
 */
public class Packet {

    public static int byteArrayToInt_Little(byte[] data, int offset) {
        return (data[offset] & 0xff)
                | (data[offset + 1] & 0xff) << 8
                | (data[offset + 2] & 0xff) << 16
                | (data[offset + 3] & 0xff) << 24;
    }

    public static short byteArrayToShort_Little(byte[] data, int offset) {
        return (short) ((data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8);
    }
}
