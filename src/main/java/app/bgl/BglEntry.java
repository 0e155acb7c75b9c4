package app.bgl;

import util.Logger;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BglEntry {
 
    public int wordClass;
    public String headWord;
    public String displayWord;
    public String phonetics;
    public String definition;
    public List<String> alternates = new ArrayList<String>();
 
    public byte[] raw;
    public String encoding;
    private String charset;
 
    public BglEntry(byte[] raw, String encoding) {
        this.raw = raw;
        this.encoding = encoding;
        if(encoding == null)
            this.encoding = "UTF-8";
        charset = this.encoding;
        parse();
    }
 
    private void parse() {
        // Leading byte is size of headword
        int offset = 0;
        int headLength = readNumber(raw, offset++, 1);
 
        // Bytes immediately following are the headword itself
        headWord = decodeString(raw, offset, headLength, charset);
        offset += headLength;
 
        // Next two bytes are size of headword data
        int headDataSize = readNumber(raw, offset, 2);
        offset += 2;
        headDataSize = Math.min(headDataSize, Math.max(raw.length - offset, 0));
 
        // Read the headword definition data (word class, definition, and various fields)
        byte[] headerData = new byte[headDataSize];
        if(headDataSize > 0) {
            System.arraycopy(raw, offset, headerData, 0, headDataSize);
        }
        parseHeadword(headerData);
 
        offset += headDataSize;
 
        // Next is the alternate definition words if size remains
        while(offset < raw.length) {
            headLength = (raw[offset++] & 0xFF);
            String entry = decodeString(raw, offset, headLength, charset);
            offset += headLength;
            alternates.add(entry);
        }
    }
 
    private void parseHeadword(byte[] headerData) {
        // Marks the end of definition (if any more after, its sub-headword stuff)
        int definitionSize = headerData.length;
        // Find the 0x14 character, this marks the end of the definition data
        for(int i = 0; i < headerData.length; i++) {
            if(headerData[i] == 20) {
                definitionSize = i;
                break;
            }
        }
 
        // Parse the definition as the very first bytes of the headword data
        definition = decodeString(headerData, 0, definitionSize, encoding);
 
        // Do we actually have any extra header field data?
        if(definitionSize < headerData.length) {
            int offset = definitionSize + 1;
            byte[] data = new byte[headerData.length - offset];
            System.arraycopy(headerData, offset, data, 0, data.length);
            parseSections(data);
        }
    }
 
    private void parseSections(byte[] data) {
        int offset = 0;
 
        while(offset < data.length) {
            // First byte is the field code
            int code = readNumber(data, offset++, 1);
 
            if(code == 0x02) { // Word class is the single data byte
                wordClass = readNumber(data, offset++, 1);
            } else if(code == 0x06 || code == 0x13) { // Padding field, skip one byte
                offset++;
            } else if(code == 0x18) { // Display word with a one-byte length
                int paramLength = readNumber(data, offset++, 1);
                displayWord = decodeString(data, offset, paramLength, charset);
                offset += paramLength;
            } else if(code == 0x50) { // Field type, one-byte length, data
                int phoneticType = readNumber(data, offset++, 1);
                int paramLength = readNumber(data, offset++, 1);
                readPhoneticsField(phoneticType, data, offset, paramLength);
                offset += paramLength;
            } else if(code == 0x60) { // Field type, two-byte length, data
                int phoneticType = readNumber(data, offset++, 1);
                int paramLength = readNumber(data, offset, 2);
                offset += 2;
                readPhoneticsField(phoneticType, data, offset, paramLength);
                offset += paramLength;
            } else if(code != 199 && ((code & 0xF0) >> 4) == 4) { // Field type, length is the low nibble of the code plus one
                int phoneticType = readNumber(data, offset++, 1);
                int paramLength = (code & 0x0F) + 1;
                readPhoneticsField(phoneticType, data, offset, paramLength);
                offset += paramLength;
            }
        }
    }
 
    private void readPhoneticsField(int phoneticType, byte[] data, int offset, int paramLength) {
        switch(phoneticType) {
            case 0x1B:
                phonetics = decodeString(data, offset, paramLength, charset);
                break;
            case 0x11:
                break;
            default:
                break;
        }
    }
 
    private int readNumber(byte[] data, int offset, int numBytes) {
        int result = 0;
        for(int i = 0; i < numBytes; i++) {
            result = result << 8;
            int index = offset + i;
            if(index >= 0 && index < data.length) {
                result = result | (data[index] & 0xFF);
            }
        }
        return result;
    }
 
    private static String decodeString(byte[] data, int offset, int length, String encoding) {
        String result = null;
        int start = Math.min(Math.max(offset, 0), data.length);
        int count = Math.min(Math.max(length, 0), data.length - start);
		try {
			result = new String(data, start, count, encoding);
		} catch (UnsupportedEncodingException e) {
			Logger.logError(e);
			try {
				result = new String(data, start, count, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}
		return result;
    }
 
    public void setEncoding(String encoding) {
        this.encoding = encoding;
        alternates.clear();
        parse();
    }
 
    @Override
    public String toString() {
        return "Entry [headWord=" + headWord + ", displayWord=" + displayWord + ", phonetics=" + phonetics + ", definition="
                + definition + ", wordClass=" + wordClass + ", alternates=" + alternates + "]";
    }
 
}
