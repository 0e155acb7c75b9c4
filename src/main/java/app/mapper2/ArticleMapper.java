/*
 * Converts between Recording and Episode objects in both directions by copying matching fields one
 * setter at a time. toEntity turns a Recording into an Episode, and toModel turns an Episode back
 * into a Recording. A null argument gives null in either direction. The class keeps no state, so
 * one instance can serve any number of calls.
 */
package app.mapper2;

import app.model.Episode;
import app.model.Recording;
import app.util.AppUtils;

public class ArticleMapper {

    /**
     * Builds a new Episode from a Recording by copying name, keys, start and end times, duration,
     * bitrate, album, genre, size, link, artist, times, category, listen stats, the downloaded
     * flag and collections. Image color is not among the copied fields.
     */
    public Episode toEntity(Recording model) {
        Episode entity = null;

        if (model != null) {
            entity = new Episode();
            entity.setName(model.getName());
            entity.setImage(model.getImage());
            entity.setKey(model.getKey());
            entity.setReadableKey(model.getReadableKey());
            entity.setStartedAt(model.getStartedAt());
            entity.setEndedAt(model.getEndedAt());
            entity.setDurationMs(model.getDurationMs());
            entity.setBitrate(model.getBitrate());
            entity.setAlbum(model.getAlbum());
            entity.setGenre(model.getGenre());
            entity.setSizeBytes(model.getSizeBytes());
            entity.setLink(model.getLink());
            entity.setArtist(model.getArtist());
            entity.setTime(model.getTime());
            entity.setFormatedTime(model.getFormatedTime());
            entity.setCategory(model.getCategory());
            entity.setCategoryKey(model.getCategoryKey());
            entity.setListenCount(model.getListenCount());
            entity.setListenTotalTime(model.getListenTotalTime());
            entity.setDownloaded(model.isDownloaded());
            entity.setCollections(model.getCollections());
        }

        return entity;
    }

    /**
     * Reverse of toEntity. Both methods copy the same fields, so an Episode made by toEntity maps
     * back to a Recording with the same values in those fields.
     */
    public Recording toModel(Episode entity) {
        Recording model = null;

        if (entity != null) {
            model = new Recording();
            model.setName(entity.getName());
            model.setImage(entity.getImage());
            // The color is not read from the Episode; AppUtils.randomColor() supplies it each time
            // an Episode is mapped.
            model.setImageColor(AppUtils.randomColor());
            model.setKey(entity.getKey());
            model.setReadableKey(entity.getReadableKey());
            model.setStartedAt(entity.getStartedAt());
            model.setEndedAt(entity.getEndedAt());
            model.setDurationMs(entity.getDurationMs());
            model.setBitrate(entity.getBitrate());
            model.setAlbum(entity.getAlbum());
            model.setGenre(entity.getGenre());
            model.setSizeBytes(entity.getSizeBytes());
            model.setLink(entity.getLink());
            model.setArtist(entity.getArtist());
            model.setTime(entity.getTime());
            model.setFormatedTime(entity.getFormatedTime());
            model.setCategory(entity.getCategory());
            model.setCategoryKey(entity.getCategoryKey());
            model.setListenCount(entity.getListenCount());
            model.setListenTotalTime(entity.getListenTotalTime());
            model.setDownloaded(entity.isDownloaded());
            model.setCollections(entity.getCollections());
        }

        return model;
    }

}
