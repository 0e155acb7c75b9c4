/*
 * ItemMapper for series entities. It copies the name, keys and creation value from a SeriesEntity
 * into a Collection, with no unit conversion.
 */
package app.mapper;

import app.model.Collection;
import com.obmelio.data.entity.firebase.KeyedEntity;
import com.obmelio.data.entity.firebase.SeriesEntity;

public class TopicMapper implements ItemMapper {
    @Override
    public <T extends KeyedEntity> Collection map(T entity) {
        // A null entity passes the cast and returns null below. Any other entity type throws
        // ClassCastException.
        SeriesEntity seriesEntity = (SeriesEntity) entity;
        if (seriesEntity != null) {
            Collection model = new Collection();
            model.setName(seriesEntity.getName());
            model.setKey(seriesEntity.getKey());
            model.setReadableKey(seriesEntity.getReadableKey());
            model.setCreated(seriesEntity.getCreated());
            return model;
        } else
            return null;
    }
}
