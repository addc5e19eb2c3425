package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits packets into binder-sized chunks and joins them back, for the CocoService and
 * NetworkService binders.
 */
public final class ChunkCodec {
    /** Bytes per chunk, well under the binder transaction limit. */
    public static final int CHUNK_SIZE = 64 * 1024;

    private ChunkCodec() {
    }

    /**
     * The packet in order, CHUNK_SIZE bytes a chunk (the last may be shorter); an empty or null
     * packet gives no chunks.
     */
    public static List<byte[]> split(byte[] data) {
        List<byte[]> chunks = new ArrayList<byte[]>();
        if (data == null) {
            return chunks;
        }
        for (int offset = 0; offset < data.length; offset += CHUNK_SIZE) {
            int size = Math.min(CHUNK_SIZE, data.length - offset);
            byte[] chunk = new byte[size];
            System.arraycopy(data, offset, chunk, 0, size);
            chunks.add(chunk);
        }
        return chunks;
    }

    /**
     * The chunks put back together in list order.
     */
    public static byte[] join(List<byte[]> chunks) {
        int total = 0;
        for (byte[] chunk : chunks) {
            total += chunk == null ? 0 : chunk.length;
        }
        byte[] data = new byte[total];
        int offset = 0;
        for (byte[] chunk : chunks) {
            if (chunk != null) {
                System.arraycopy(chunk, 0, data, offset, chunk.length);
                offset += chunk.length;
            }
        }
        return data;
    }
}
