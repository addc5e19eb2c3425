/*
 * Gzip-compresses a byte array in memory. On any exception it prints the stack trace and returns
 * null instead of throwing.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

final class Gzip {

	// 压缩
	public static byte[] compress(byte[] bt) {
		byte[] buff = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GZIPOutputStream gstream = new GZIPOutputStream(baos);
			gstream.write(bt);
			gstream.finish();
			gstream.close();
			buff = baos.toByteArray();
			baos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return buff;
	}

}
