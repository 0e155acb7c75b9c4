// Stands in for the content server's media files: timed transcripts, WAV audio and PNG images, all made from the data set at run time.
package contentserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Everything here is computed: a text gets word timings from a fixed reading pace, the audio of a
 * text is a soft tone during each word and silence between words, so the player's position
 * follows the transcript, and an image is a small two-tone square whose colour comes from its
 * path.
 */
final class Media {

    static final int SAMPLE_RATE = 8000;

    private Media() {
    }

    /** One word of a timed transcript, times in milliseconds. */
    static final class Word {
        final String text;
        final int start;
        final int end;

        Word(String text, int start, int end) {
            this.text = text;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Reading pace: 500 ms lead-in, each word 180 ms plus 45 ms a letter, 80 ms between words,
     * 400 ms more after a sentence end.
     */
    static List<Word> timeWords(String text) {
        List<Word> words = new ArrayList<>();
        if (text == null) {
            return words;
        }
        int t = 500;
        for (String token : text.trim().split("\\s+")) {
            if (token.isEmpty()) {
                continue;
            }
            int letters = token.replaceAll("[^\\p{L}\\p{N}]", "").length();
            int end = t + 180 + 45 * letters;
            words.add(new Word(token, t, end));
            t = end + 80;
            if (token.endsWith(".") || token.endsWith("?") || token.endsWith("!")) {
                t += 400;
            }
        }
        return words;
    }

    static int duration(List<Word> words) {
        return words.isEmpty() ? 1000 : words.get(words.size() - 1).end + 800;
    }

    /**
     * The app's timed transcript format: one word a line, "word start end", times in ms.
     */
    static String timedLines(List<Word> words) {
        StringBuilder sb = new StringBuilder();
        for (Word w : words) {
            sb.append(w.text).append(' ').append(w.start).append(' ').append(w.end).append('\n');
        }
        return sb.toString();
    }

    /** A tone during each word (pitch from the word), silence elsewhere; 8 kHz 16-bit mono. */
    static byte[] speechWav(List<Word> words) {
        int total = duration(words);
        short[] pcm = new short[(int) ((long) total * SAMPLE_RATE / 1000)];
        for (Word w : words) {
            double freq = 180 + Math.floorMod(w.text.toLowerCase().hashCode(), 140);
            tone(pcm, w.start, w.end, freq);
        }
        return wav(pcm);
    }

    /** One short beep per vowel group of the word, for the dictionary's pronunciation links. */
    static byte[] wordWav(String word) {
        int syllables = Math.max(1, word.toLowerCase().split("[aeiouy]+", -1).length - 1);
        int total = 200 + syllables * 260 + 200;
        short[] pcm = new short[total * SAMPLE_RATE / 1000];
        for (int i = 0; i < syllables; i++) {
            int start = 200 + i * 260;
            tone(pcm, start, start + 200, 220 + 40 * i);
        }
        return wav(pcm);
    }

    private static void tone(short[] pcm, int startMs, int endMs, double freq) {
        int from = (int) ((long) startMs * SAMPLE_RATE / 1000);
        int to = Math.min(pcm.length, (int) ((long) endMs * SAMPLE_RATE / 1000));
        int n = to - from;
        int fade = Math.max(1, Math.min(n / 4, SAMPLE_RATE / 50));
        for (int i = 0; i < n; i++) {
            double env = Math.min(1.0, Math.min(i, n - 1 - i) / (double) fade);
            double t = i / (double) SAMPLE_RATE;
            double v = Math.sin(2 * Math.PI * freq * t) * 0.6 + Math.sin(4 * Math.PI * freq * t) * 0.25;
            pcm[from + i] = (short) (v * env * 6000);
        }
    }

    private static byte[] wav(short[] pcm) {
        int dataLen = pcm.length * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + dataLen);
        writeAscii(out, "RIFF");
        writeIntLE(out, 36 + dataLen);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeIntLE(out, 16);
        writeShortLE(out, 1);
        writeShortLE(out, 1);
        writeIntLE(out, SAMPLE_RATE);
        writeIntLE(out, SAMPLE_RATE * 2);
        writeShortLE(out, 2);
        writeShortLE(out, 16);
        writeAscii(out, "data");
        writeIntLE(out, dataLen);
        for (short s : pcm) {
            writeShortLE(out, s);
        }
        return out.toByteArray();
    }

    /** A 96x96 PNG: a coloured square with a lighter centre, the colour taken from the name. */
    static byte[] png(String name) {
        int size = 96;
        int h = name.hashCode();
        int r = 60 + Math.floorMod(h, 150);
        int g = 60 + Math.floorMod(h >> 8, 150);
        int b = 60 + Math.floorMod(h >> 16, 150);
        byte[] raw = new byte[size * (1 + size * 3)];
        int p = 0;
        for (int y = 0; y < size; y++) {
            raw[p++] = 0;
            for (int x = 0; x < size; x++) {
                boolean inner = x >= size / 4 && x < size * 3 / 4 && y >= size / 4 && y < size * 3 / 4;
                raw[p++] = (byte) (inner ? (r + 255) / 2 : r);
                raw[p++] = (byte) (inner ? (g + 255) / 2 : g);
                raw[p++] = (byte) (inner ? (b + 255) / 2 : b);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        writeAscii(out, "PNG\r\n\u001a\n");
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeIntBE(ihdr, size);
        writeIntBE(ihdr, size);
        ihdr.write(8);
        ihdr.write(2);
        ihdr.write(0);
        ihdr.write(0);
        ihdr.write(0);
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeIntBE(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, t.length);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeIntBE(out, (int) crc.getValue());
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    private static void writeIntLE(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShortLE(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }

    private static void writeIntBE(ByteArrayOutputStream out, int v) {
        out.write(v >> 24);
        out.write(v >> 16);
        out.write(v >> 8);
        out.write(v);
    }
}
