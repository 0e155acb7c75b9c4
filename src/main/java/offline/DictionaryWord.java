package offline;

/**
 * One word found in an offline dictionary, as the raw bytes of its entry.
 */
public class DictionaryWord {
    private final byte[] word;

    public DictionaryWord(byte[] word) {
        this.word = word;
    }

    public byte[] getWord() {
        return word;
    }
}
