/*
 * ItemMapper for series entities with a timestamped creation time. It copies the name and keys
 * into a Collection, converts the created timestamp from seconds to milliseconds, and marks the
 * collection enabled.
 */
package app.mapper;

import app.model.Collection;
import com.obmelio.data.entity.firebase.KeyedEntity;
import com.obmelio.data.entity.firebase.TimestampedSeriesEntity;

public class FolderMapper implements ItemMapper {
    @Override
    public Collection map(KeyedEntity entity) {
        // A null entity passes the cast and returns null below. Any other entity type throws
        // ClassCastException.
        TimestampedSeriesEntity seriesEntity = (TimestampedSeriesEntity) entity;
        if (seriesEntity != null) {
            Collection model = new Collection();
            model.setName(seriesEntity.getName());
            model.setKey(seriesEntity.getKey());
            model.setReadableKey(seriesEntity.getReadableKey());
            if(seriesEntity.getCreated() != null)
                model.setCreated(seriesEntity.getCreated().getSeconds() * 1000L);
            model.setEnabled(true);
            return model;
        } else
            return null;
    }
}
