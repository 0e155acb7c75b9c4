/*
 * Builds a Section from a Collection by copying name, key, readable key, time and the visible
 * flag. A null Collection yields null rather than an empty Section.
 */
package app.mapper2;

import app.model.Collection;
import app.model.Section;

public class CategoryMapper {

    public Section map(Collection model) {
        Section section = null;

        if (model != null) {
            section = new Section();

            section.setName(model.getName());
            section.setKey(model.getKey());
            section.setReadableKey(model.getReadableKey());
            section.setTime(model.getTime());
            section.setVisible(model.isVisible());
        }

        return section;
    }

}
