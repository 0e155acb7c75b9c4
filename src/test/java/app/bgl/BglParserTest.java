/*
 * Builds small BGL files byte by byte in the cache folder and feeds them to BglReader, recording
 * each listener callback as text in heard and each resource in records. The helpers nest: term and
 * property wrap their fields in a block, and bgl writes the header before gzipping the blocks in
 * the order given. One test checks the title, charset and term records of a Cyrillic file; the
 * other checks that a file without the signature and a file with a block cut short are refused.
 * The lists belong to the test instance, so each test starts with them empty.
 */
package app.bgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import util.AppFolderUtils;

/**
 * BGL files read through BglReader: the title and charset properties, the term records, and the
 * files it refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BglParserTest {

    /**
     * A single-byte charset, so each Cyrillic letter takes one byte and the lengths term writes
     * equal the letter counts; "кошка" gives a definition of 5 bytes.
     */
    private static final Charset CYRILLIC = Charset.forName("windows-1251");

    @Before
    public void setUp() {
        // Initialises the app folders against the Robolectric application before each test.
        AppFolderUtils.init(RuntimeEnvironment.getApplication());
    }

    /** A BGL file: the signature, the gzip offset (6), then the gzip'd blocks. */
    public static File bgl(File dir, String name, byte[]... blocks) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The gzip stream is closed before the body is read, so its trailer is written and the
        // compressed data is complete.
        try (GZIPOutputStream gz = new GZIPOutputStream(body)) {
            for (byte[] block : blocks) {
                gz.write(block);
            }
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0x12, 0x34, 0x00, 0x01, 0x00, 0x06});
            out.write(body.toByteArray());
        }
        return file;
    }

    /** A block with a two-byte length. */
    public static byte[] block(int type, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first byte carries the block type in its low bits with 0x10 set, and the length
        // follows high byte first: a type 1 block of 11 data bytes starts 0x11, 0x00, 0x0B.
        out.write(0x10 | type);
        out.write(data.length >> 8);
        out.write(data.length & 0xFF);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    public static byte[] property(int code, byte[] value) {
        // The property code takes two bytes with the first left zero, and the value follows it
        // unchanged.
        byte[] data = new byte[value.length + 2];
        data[1] = (byte) code;
        System.arraycopy(value, 0, data, 2, value.length);
        return block(3, data);
    }

    public static byte[] term(byte[] word, byte[] definition) {
        // Lays out a one-byte word length, the word, a two-byte definition length high byte first,
        // then the definition; "cat" with "кошка" in windows-1251 gives 1 + 3 + 2 + 5 = 11 bytes,
        // wrapped as block type 1.
        byte[] data = new byte[1 + word.length + 2 + definition.length];
        data[0] = (byte) word.length;
        System.arraycopy(word, 0, data, 1, word.length);
        data[1 + word.length] = (byte) (definition.length >> 8);
        data[2 + word.length] = (byte) definition.length;
        System.arraycopy(definition, 0, data, 3 + word.length, definition.length);
        return block(1, data);
    }

    /**
     * Unlike the blocks the helpers build, this one carries no length bytes; it is written after
     * the last term in the first test's file.
     */
    public static final byte[] END = {0x04};

    /**
     * Each callback except progress lands here in call order, prefixed with its kind, so one
     * string comparison checks both content and order.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Holds what the reader passes to onResource; the first test expects one record per term.
     */
    private final List<BglResource> records = new ArrayList<>();

    /**
     * Each call wires a new reader to this instance's lists, so several loads in one test add to
     * the same lists.
     */
    private BglReader reader() {
        BglReader reader = new BglReader();
        reader.setListener(new BglReader.BglListener() {
            @Override
            public void onProgress(int percents) {
            }

            @Override
            public void onResource(BglResource resource) {
                records.add(resource);
            }

            @Override
            public void onFieldText(String text) {
                heard.add("name " + text);
            }

            @Override
            public void onEntry(String head, String definition) {
                heard.add("entry " + head + " " + definition);
            }

            @Override
            public void onFinished() {
                heard.add("finished");
            }
        });
        return reader;
    }

    @Test
    public void readsTheTitleTheTargetCharsetAndTheTermsInThatCharset() throws Exception {
        File file = bgl(RuntimeEnvironment.getApplication().getCacheDir(), "ru.bgl",
                property(0x01, "Словарь".getBytes(CYRILLIC)),
                property(0x1a, new byte[]{0x42}),
                property(0x1b, new byte[]{0x44}),
                term("cat".getBytes(CYRILLIC), "кошка".getBytes(CYRILLIC)),
                term("dog".getBytes(CYRILLIC), "собака".getBytes(CYRILLIC)),
                END);

        reader().load(file);

        // Expects the title through onFieldText, then the title and charset name through onEntry,
        // then the finish; the terms arrive only as resources.
        assertEquals("[name Словарь, entry Словарь WINDOWS-1251, finished]", heard.toString());
        assertEquals(2, records.size());
        // Decodes the second resource's data with the charset name the reader reported, which must
        // give back the dog term.
        BglEntry entry = new BglEntry(records.get(1).data, "WINDOWS-1251");
        assertEquals("dog", entry.headWord);
        assertEquals("собака", entry.definition);
    }

    @Test
    public void refusesAFileWithoutTheSignatureAndStopsAtABlockCutShort() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File text = new File(dir, "notes.bgl");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a dictionary".getBytes("UTF-8"));
        }
        try {
            // A plain text file must fail on its first bytes with an IOException naming the
            // missing signature.
            reader().load(text);
            fail("a file without the BGL signature was read");
        } catch (IOException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("no BGL signature"));
        }

        // Drops the last four bytes of the term block, so its header still claims 20 data bytes (1
        // + 3 + 2 + 14) while only 16 follow.
        byte[] cut = term("cat".getBytes("UTF-8"), "a small animal".getBytes("UTF-8"));
        byte[] shortened = new byte[cut.length - 4];
        System.arraycopy(cut, 0, shortened, 0, shortened.length);
        File truncated = bgl(dir, "cut.bgl", property(0x01, "Cut".getBytes("UTF-8")), shortened);
        try {
            reader().load(truncated);
            fail("a block cut short was taken");
        } catch (IllegalStateException expected) {
            // The reader must throw before reporting the cut term or finishing, and the unsigned
            // file loaded earlier added nothing to either list.
            assertTrue(records.isEmpty());
            assertTrue(heard.toString(), !heard.contains("finished"));
        }
    }
}
