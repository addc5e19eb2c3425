package com.valnetec.opus;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native Opus codec library (a JNI library that cannot be loaded on this host):
 * no voice file can be decoded, so decoding reports no bytes.
 */
public class OpusTool {
    private static final OpusTool instance = new OpusTool();

    public static OpusTool getInstance() {
        return instance;
    }

    /** Decodes a recorded voice file into PCM; returns the byte count, 0 when nothing was decoded. */
    public int decodeCocoOpusFile(String path, ByteBuffer buffer, int offset) {
        return 0;
    }
}
