/*
 * Collects charset names as string constants: Windows code pages, ISO-8859-2, UTF-8, Shift_JIS and
 * GBK. They are interned, so they compare equal by reference to other interned copies of the same
 * name as well as by equals.
 */
package ui;

public class Charsets {

    public static final String WINDOWS_1251 = "WINDOWS-1251".intern();

    public static final String WINDOWS_1252 = "WINDOWS-1252".intern();

    public static final String WINDOWS_1253 = "WINDOWS-1253".intern();

    public static final String WINDOWS_1254 = "WINDOWS-1254".intern();

    public static final String WINDOWS_1255 = "WINDOWS-1255".intern();

    public static final String WINDOWS_1256 = "WINDOWS-1256".intern();

    public static final String WINDOWS_1257 = "WINDOWS-1257".intern();

    public static final String UTF_8 = "UTF-8".intern();

    public static final String ISO_8859_2 = "ISO-8859-2".intern();

    public static final String WINDOWS_1250 = "WINDOWS-1250".intern();

    public static final String SHIFT_JIS = "SHIFT_JIS".intern();

    public static final String WINDOWS_874 = "WINDOWS-874".intern();

    public static final String WINDOWS_932 = "WINDOWS-932".intern();

    public static final String WINDOWS_949 = "WINDOWS-949".intern();

    public static final String WINDOWS_950 = "WINDOWS-950".intern();

    public static final String GBK = "GBK".intern();
}
