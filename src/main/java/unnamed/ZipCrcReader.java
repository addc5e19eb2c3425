package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

final class ZipCrcReader {
    /**
     * Returns the CRC32 checksum of the zip file's central directory.
     *
     * @param file The zip file from where the Crc should be read
     * @return Crc checksum value
     * @throws IOException
     */
    static long checksum(final File file) throws IOException {
        final RandomAccessFile raf;
        // The file is opened read-only, and the finally block below closes it on every path,
        // including when no EOCD signature is found.
        raf = new RandomAccessFile(file, "r");
        try {
            final EndOfCentralDirectory eocd = findEndRecord(raf);
            return computeCrc(raf, eocd);
        } finally {
            raf.close();
        }
    }
    
    /**
     * Finds the End Of Central Directory record.
     *
     * @param raf The {@code RandomAccesFile} to read from
     * @return The EOCD mapped to a {@code EndOfCentralDirectory} structure
     * @throws IOException
     */
    static EndOfCentralDirectory findEndRecord(final RandomAccessFile raf) throws IOException {
        // The EOCD record is at least 22 bytes, so the scan starts at the latest position where a
        // record with an empty comment could begin.
        long index = raf.length() - 22; // footer(22) without comment and others fields length
        if (index < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }
        // check for admitted maximum (65536) length of a comment.
        long stop = index - 65536;
        if (stop < 0) {
            stop = 0;
        }

        // The signature is stored little-endian, while readInt reads big-endian, so the constant
        // is byte-swapped once here and compared with raw readInt values.
        final int endsig = Integer.reverseBytes(101010256); // end of central dir signature
        // The scan moves backwards one byte at a time, so the first match is the record nearest
        // the end of the file.
        do {
            raf.seek(index);
            if (raf.readInt() == endsig) {
                break;
            }
            index--;
        } while (index >= stop);

        // The loop exits with index one below stop only when no position matched.
        if (index < stop) {
            throw new ZipException("End Of Central Directory signature not found");
        }

        raf.skipBytes(2); // skip number of this disk
        raf.skipBytes(2); // skip number of the disk with the start of the central dir
        raf.skipBytes(2); // skip total number of entries in the central dir on the disk
        raf.skipBytes(2); // skip total number of entries in the central dir

        final EndOfCentralDirectory eocd = new EndOfCentralDirectory();
        // Both fields are unsigned 32-bit little-endian values, and the mask keeps offsets of 2
        // GiB or more from turning negative.
        eocd.size = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
        eocd.offset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
        return eocd;
    }

    /**
     * Starts at the Offset of the Central Directory and computes the CRC32
     * of the central directory bytes.
     *
     * @param raf The {@code RandomAccesFile} to read from
     * @param eocd The End of the Central Directory structure
     * @return Crc checksum
     * @throws IOException
     */
    static long computeCrc(final RandomAccessFile raf, final EndOfCentralDirectory eocd) throws IOException {
        final CRC32 crc = new CRC32();
        long size = eocd.size;
        raf.seek(eocd.offset);
        // Each read is capped at the 16 KiB buffer and at the bytes still left, so nothing after
        // the central directory is hashed.
        int readLength = (int) Math.min(1024 * 16, size);
        byte[] buffer = new byte[1024 * 16];
        int read = raf.read(buffer, 0, readLength);

        // A premature end of file ends the loop with a CRC of the bytes read so far, and no error
        // is raised.
        while (read != -1) {
            crc.update(buffer, 0, read);
            size -= read;
            // With size 0 the first read asks for 0 bytes and returns 0, so this check returns the
            // empty CRC of 0.
            if (size == 0) {
                break;
            }

            readLength = (int) Math.min(1024 * 16, size);
            read = raf.read(buffer, 0, readLength);
        }
        return crc.getValue();
    }
}
