/*
 * Converts a picture dictionary entry into the app's dictionary word by copying its six fields,
 * key to position, into a new object without changing or checking any of them.
 */
package app.mapper;

import app.model.DictionaryWord;
import com.obmelio.data.entity.firebase.PictureWord;

public class UserPreferences {
    /**
     * Copies a picture dictionary entry field by field, and null gives null.
     */
    public DictionaryWord convert(PictureWord word) {
        if(word != null) {
            // Each call builds a new object, so the result and the source entry share only the
            // values copied into it.
            DictionaryWord dictionaryWord = new DictionaryWord();
            dictionaryWord.setKey(word.getKey());
            dictionaryWord.setName(word.getName());
            dictionaryWord.setLabel(word.getLabel());
            dictionaryWord.setIconUrl(word.getIconUrl());
            dictionaryWord.setUrl(word.getUrl());
            dictionaryWord.setPosition(word.getPosition());
            return dictionaryWord;
        } else return null;
    }
}
