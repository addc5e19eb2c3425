/*
 * A byte queue over a circular array. write appends at head, read consumes from tail, peek copies
 * without consuming, and skip drops bytes. Writes are capped at rest, so one slot always stays
 * empty: head == tail means empty, and at most capacity-1 bytes fit. updateCounters recomputes
 * size and rest after each index move. A new instance has no storage, so ensureCapacity, or a
 * write with autoinc on, must allocate it before any byte fits.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class RingBuffer {
	public final static Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Stays null until ensureCapacity allocates an array whose length is a power of two, at least
	 * 64.
	 */
	private byte[] buffer = null;

	/**
	 * head is the next write index and tail the next read index, both kept in [0, capacity).
	 */
	private int head = 0;
	private int tail = 0;
	private int size = 0;
	/**
	 * Free bytes, equal to capacity - size - 1 and clamped at 0; with no storage it is 0, so
	 * writes take nothing.
	 */
	private int rest = 0;
	private int capacity = 0;
	/**
	 * When true, write grows the array instead of cutting the input short.
	 */
	private boolean autoinc = false;

	private ByteBuffer byteBuffer = null;

	public RingBuffer() {
		clear();
		updateCounters();
	}

	public String toString() {
		return "CoreRing{" + "ring size=" + (buffer == null ? 0 : buffer.length) + ", head=" + head + ", tail=" + tail + ", size=" + size + ", rest=" + rest + ", capacity=" + capacity + ", autoinc=" + autoinc + '}';
	}

	/**
	 * Drops the storage and zeroes every counter; autoinc keeps its value.
	 */
	public void clear() {
		buffer = null;
		head = tail = size = rest = capacity = 0;
		byteBuffer = null;
	}

	@Override
	protected void finalize() throws Throwable {
		clear();
		super.finalize();
	}

	public int getSize() {
		return size;
	}

	/**
	 * Example: capacity 64, tail 60 and head 4 give size 64-60+4 = 8 and rest 55. The ByteBuffer
	 * limit becomes 64, so it covers only bytes 60 to 63, the run before the wrap.
	 */
	private void updateCounters() {
		if (head >= tail) {
			size = head - tail;
			if (null != byteBuffer) {
				byteBuffer.limit(head);
			}
		}
		else {
			size = capacity - tail + head;
			if (null != byteBuffer) {
				byteBuffer.limit(capacity);
			}
		}

		if (null != byteBuffer) {
			byteBuffer.position(tail);
		}

		rest = capacity - size - 1;
		if (rest < 0) {
			rest = 0;
		}
	}

	public void ensureCapacity(int newCapacity) {
		// One extra slot is added for the empty slot, then the size doubles from 64 until it fits.
		// For example, a request of 100 becomes 101 and then 128.
		newCapacity++;// 最后一个元素不用
		if (newCapacity > capacity) {
			int capa = 64;
			for (; capa < newCapacity; )
				capa <<= 1;
			byte[] newBuffer = new byte[capa];
			int tempSize = size;
			// read copies the contents in order to the start of the new array and empties the old
			// ring. tempSize is saved first because read brings size down to 0.
			read(newBuffer, 0, newBuffer.length);
			head = tempSize;
			tail = 0;
			buffer = newBuffer;
			capacity = capa;

			// A new wrapper replaces the old one, so a ByteBuffer fetched earlier from
			// getByteBuffer no longer follows this ring.
			byteBuffer = ByteBuffer.wrap(buffer);

			updateCounters();
		}
	}

	// 写方向
	public int write(byte[] buf, int offset, int sourceCount) {
		// The count is clipped to what buf holds past offset; an offset beyond its length gives 0.
		if (buf != null && (offset + sourceCount) > buf.length) {
			if (buf.length >= offset)
				sourceCount = buf.length - offset;
			else
				sourceCount = 0;
		}
		//自动扩大容量，如果本次添加的数据超过所剩空间
		if (autoinc && sourceCount > rest) {
			// Example: capacity 64 and size 50 leave rest 13. A write of 40 asks for 64+40-13 =
			// 91, which grows to 128 and leaves rest 77.
			ensureCapacity(capacity + sourceCount - rest);
		}
		//从head到数组末尾的空间
		int restToTheEnd = capacity - head;

		// A full ring, a zero count or missing storage writes nothing.
		if (rest == 0 || sourceCount == 0) {
			return 0;
		}
		// Without autoinc the excess bytes are dropped; the return value says how many were taken.
		if (sourceCount > rest) {
			sourceCount = rest;
		}

		// A null buf still moves head, so bytes count as written with whatever the array already
		// held there.
		if (buf != null) {
			if (restToTheEnd >= sourceCount) {
				System.arraycopy(buf, offset, buffer, head, sourceCount);
			}
			else {
				// A write that crosses the end fills up to the end first, then continues from
				// index 0.
				System.arraycopy(buf, offset, buffer, head, restToTheEnd);
				System.arraycopy(buf, offset + restToTheEnd, buffer, 0, sourceCount - restToTheEnd);
			}
		}

		head += sourceCount;
		// A single subtraction is enough, since sourceCount is at most rest and so less than
		// capacity.
		if (head >= capacity) {
			head -= capacity;
		}

		updateCounters();

		return sourceCount;
	}

	// 读方向

	private int readInternal(final byte[] receiver, int offset, int destCount, Boolean isPeek) {
		// Clipped the same way as in write.
		if (receiver != null && (offset + destCount) > receiver.length) {
			if (receiver.length >= offset)
				destCount = receiver.length - offset;
			else
				destCount = 0;
		}
		//防止读取超过实际数据量(因为ring的size可能还没有实际建议累积到那么多数据)的数据
		if (destCount > size) {
			destCount = size;
		}

		if (destCount == 0) {
			return 0;
		}
		// A peek with no receiver only reports how many bytes could be read.
		if (receiver == null && isPeek) {
			return destCount;
		}

		// A read that crosses the end copies up to the array's end first, then the remainder from
		// index 0.
		int restToTheEnd = capacity - tail;
		if (restToTheEnd >= destCount) {
			if (receiver != null) {
				System.arraycopy(buffer, tail, receiver, offset, destCount);
			}
		}
		else {
			if (receiver != null) {
				System.arraycopy(buffer, tail, receiver, offset, restToTheEnd);
				System.arraycopy(buffer, 0, receiver, offset + restToTheEnd, destCount - restToTheEnd);
			}
		}

		// Only read and skip move tail; skip gets here with a null receiver and advances without
		// copying.
		if ( !isPeek) {
			tail += destCount;
			if (tail >= capacity) {
				tail -= capacity;
			}

			updateCounters();
		}

		return destCount;
	}

	public int read(byte[] buf, int offset, int destCount) {
		return readInternal(buf, offset, destCount, false);
	}

	//偷窥（读取但不移动读位置）
	public int peek(byte[] buf, int offset, int destCount) {
		return readInternal(buf, offset, destCount, true);
	}

	//跳过length字节的值
	public int skip(int length) {
		int result = 0;

		// A negative length consumes nothing and only refreshes the counters; otherwise up to size
		// bytes are dropped, and the count dropped is returned.
		if (length < 0) {
			updateCounters();
		}
		else {
			result = readInternal(null, 0, length, false);
		}

		return result;
	}

	/**
	 * Returns null before allocation. Its position is tail and its limit ends the first contiguous
	 * readable run. Reading it moves only its own position, which the next updateCounters resets.
	 */
	public ByteBuffer getByteBuffer() {
		return byteBuffer;
	}

	//自动增长,，超过容量
	public void setAutoinc(boolean autoinc) {
		// Takes effect on the next write, which grows storage when the input exceeds rest.
		this.autoinc = autoinc;
	}
}
