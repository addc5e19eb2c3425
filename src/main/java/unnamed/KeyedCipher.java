/*
 * Implements an RC4-style stream cipher. The constructor runs the key schedule over a 256-entry
 * permutation, and crypt XORs each input byte with the next keystream byte. The permutation and
 * both indices persist between calls, so successive crypt calls continue one keystream, and the
 * same call sequence both encrypts and decrypts. A null key sets both indices to -1, which turns
 * crypt into a plain copy.
 */
package unnamed;

public class KeyedCipher {
    /**
     * After a keyed initKey this holds a permutation of 0 to 255.
     */
    private int[] sbox = new int[256];
    /**
     * Null until initKey runs; the value -1 marks the keyless mode.
     */
    private Integer posI = null;
    private Integer posJ = null;

    public KeyedCipher(byte[] keyData, String modulator) {
        super();
        this.initKey(keyData);
    }

    // Key schedule: permutes the state table with the key bytes, cycling through the key.
    private void initKey(byte[] keyData) {
        if(keyData == null) {
            this.posI = -1;
            this.posJ = -1;
        }
        else {
            int keyIndex = 0;
            int index = 0;
            for(int i = 0; i < 256; ++i) {
                this.sbox[i] = i;
            }

            for(int i = 0; i < 256; ++i) {
                int swap = this.sbox[i];
                // The key byte is masked to read it as unsigned, and the sum is wrapped to 0..255;
                // e.g. index 250, swap 10 and key byte 0xFF give (250+10+255)&255 = 3.
                index = index + swap + (keyData[keyIndex] & 255) & 255;
                this.sbox[i] = this.sbox[index];
                this.sbox[index] = swap;
                ++keyIndex;
                // Wrapping the key index repeats a key shorter than 256 bytes across the whole
                // table.
                if(keyIndex >= keyData.length) {
                    keyIndex = 0;
                }
            }

            this.posI = Integer.valueOf(0);
            this.posJ = Integer.valueOf(0);
        }
    }

    /**
     * Encryption and decryption are the same operation.
     */
    public void crypt(byte[] data, int start, byte[] result, int offset, int length) {
        this.cryptBlock(data, start, result, offset, length);
    }

    // Without a key the data is copied through unchanged.
    private void cryptBlock(byte[] data, int start, byte[] result, int offset, int length) {
        // Both indices are 0 or more only after initKey ran with a key.
        if(this.posI.intValue() >= 0 && this.posJ.intValue() >= 0) {
            while(true) {
                if(length <= 0) {
                    break;
                }

                // Advance i, advance j by the value at i, swap the two entries, then use the sum
                // of the swapped values as the keystream index.
                this.posI = Integer.valueOf(this.posI.intValue() + 1 & 255);
                int temp_i = this.sbox[this.posI.intValue()];
                this.posJ = Integer.valueOf(this.posJ.intValue() + temp_i & 255);
                this.sbox[this.posI.intValue()] = this.sbox[this.posJ.intValue()];
                int temp_j = this.sbox[this.posJ.intValue()];
                this.sbox[this.posJ.intValue()] = temp_i;
                // In-place use (same array, start equal to offset) works because each byte is read
                // before it is written.
                result[offset] = ((byte)(data[start] ^ this.sbox[temp_i + temp_j & 255]));
                --length;
                ++start;
                ++offset;
            }
        }
        else if(data != result || start != offset) {
            System.arraycopy(data, start, result, offset, length);
        }
    }
}
