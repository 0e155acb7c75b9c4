/*
 * Decodes the text at the start of a block payload: the first byte gives a length, and that many
 * following bytes are read as UTF-8.
 */
package app.bgl;

import java.io.UnsupportedEncodingException;

public class BglResource {
	 
    public String text;
    public byte[] data;
 
    public BglResource(byte[] data) {
        this.data = data;
        parseText();
    }
 
    private void parseText() {
        int length = data.length > 0 ? data[0] & 0xFF : 0;
        text = decodeUtf8(data, 1, length);
    }
 
    private String decodeUtf8(byte[] data, int offset, int length) {
        try {
            // Clamping keeps an oversized length byte in range: 4 bytes starting with 10 decode
            // only 3, and empty data yields an empty string.
            int start = Math.min(Math.max(offset, 0), data.length);
            int count = Math.min(Math.max(length, 0), data.length - start);
            return new String(data, start, count, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
 
}
