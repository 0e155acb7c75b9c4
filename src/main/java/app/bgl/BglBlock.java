/*
 * Reads one block from a dictionary stream: a header byte whose low nibble is the block type and
 * whose high nibble gives the length encoding, then any length bytes, then the payload. Type 4
 * marks the end of the blocks, and read returns null for it.
 */
package app.bgl;

import util.Logger;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class BglBlock {

	public final int type;
	
	public final int length;
	
	public final byte[] data;
	
	private BglBlock(int type, int length, byte[] data)
	{
		this.type = type;
		this.length = length;
		this.data = data;
	}
	
	public static BglBlock read(InputStream in)
	{
		// Initial block header consists of block type and length of length in bytes
		int rawBlockType = readBytesAsInt(in, 1);
		int blockType = rawBlockType & 0x000F;
		
		// End block type
		if(blockType == 4)
			return null;
		
		// High nibble 0–3 means the length follows as 1–4 big-endian bytes; 4–15 is the length
		// itself plus 4, so header 0x52 gives type 2 and a 1-byte payload with no length bytes.
		int lengthLength = rawBlockType >> 4;
		int blockLength;
		if(lengthLength < 4)
			blockLength = readBytesAsInt(in, lengthLength + 1);
		else
			blockLength = lengthLength - 4;

		byte[] data;
		if(blockLength > 0) {
			data = new byte[blockLength];
			try {
				int off = 0;
				// Loops because read may return fewer bytes than asked; if the stream ends early,
				// the rest of the array stays zero.
				while (off < blockLength) {
					int n = in.read(data, off, blockLength - off);
					if (n < 0)
						break;
					off += n;
				}
			} catch (IOException e) {
				Logger.logError(e);
			}
		}else {
			data = new byte[0];			
		}
		
		return new BglBlock(blockType, blockLength, data);
	}
	
    /**
     * Combines 1–4 bytes big-endian, e.g. 0x01 0x02 gives 258; any other count throws before
     * anything is read.
     */
    static int readBytesAsInt(InputStream in, int numberOfBytes) {
        int result = 0;
        byte[] buffer= new byte[4];

        if (numberOfBytes < 1 || numberOfBytes > 4) 
            throw new IllegalArgumentException("Must be between 1 and 4 bytes");
        try {
			in.read(buffer, 0, numberOfBytes);
		} catch (IOException e) {
			Logger.logError(e);
		}
        for (int i = 0; i < numberOfBytes; ++i) {
            result <<= 8;
            result |= (buffer[i] & 0xFF);
        }

        return result;
    }
    
	@Override
	public String toString()
	{
		return "BglBlock [type=" + type + ", length=" + length + ", data=" + Arrays.toString(data) + "]";
	}
}
