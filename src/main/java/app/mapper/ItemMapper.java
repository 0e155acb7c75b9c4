/*
 * Common contract for mappers that turn a keyed entity into an ItemModel for the app.
 */
package app.mapper;

import app.model.ItemModel;
import com.obmelio.data.entity.firebase.KeyedEntity;

public interface ItemMapper {
    <T extends KeyedEntity> ItemModel map(T legacyFlashcard);
}
