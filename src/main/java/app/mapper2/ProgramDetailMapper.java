/*
 * Converts between Track and SectionEntity in both directions by copying keys, names, counters,
 * flags and descriptive fields one by one. The two methods are close mirrors, but their field sets
 * differ: shares moves only from Track to SectionEntity, while noStats and a generated image color
 * are set only on the way to Track. toEntity always returns an object, so its result alone does
 * not show whether the input was null.
 */
package app.mapper2;

import app.model.SectionEntity;
import app.model.Track;
import app.util.AppUtils;

public class ProgramDetailMapper {

    /**
     * Copies twenty-eight fields of a Track into a new SectionEntity, including the program,
     * category and subject keys with their readable forms, the order field and the zscore.
     */
    public SectionEntity toEntity(Track model) {
        // A null model yields an empty entity rather than null
        SectionEntity entity = new SectionEntity();

        if (model != null) {
            entity = new SectionEntity();

            entity.setKey(model.getKey());
            entity.setReadableKey(model.getReadableKey());
            entity.setTime(model.getTime());
            entity.setFormatedTime(model.getFormatedTime());
            entity.setLink(model.getLink());
            entity.setName(model.getName());
            entity.setProgram(model.getProgram());
            entity.setCategory(model.getCategory());
            entity.setSubject(model.getSubject());
            entity.setViews(model.getViews());
            entity.setComments(model.getComments());
            entity.setShares(model.getShares());
            entity.setFavorites(model.getFavorites());
            entity.setDownloads(model.getDownloads());
            entity.setListenCount(model.getListenCount());
            entity.setListenTotalTime(model.getListenTotalTime());
            entity.setCollections(model.getCollections());
            entity.setDownloaded(model.isDownloaded());
            entity.setProgramKey(model.getProgramKey());
            entity.setProgramKeyReadable(model.getProgramKeyReadable());
            entity.setCategoryKey(model.getCategoryKey());
            entity.setCategoryKeyReadable(model.getCategoryKeyReadable());
            entity.setSubjectKey(model.getSubjectKey());
            entity.setSubjectKeyReadable(model.getSubjectKeyReadable());
            entity.setOrderField(model.getOrderField());
            entity.setDescription(model.getDescription());
            entity.setImage(model.getImage());
            entity.setZscore(model.getZscore());
        }

        return entity;
    }

    /**
     * Builds a Track from a SectionEntity and, unlike toEntity, returns null for null input. Of
     * the fields toEntity writes, every one except shares is read back here. A Track taken through
     * toEntity and then toModel therefore ends with the shares value a new Track holds.
     */
    public Track toModel(SectionEntity entity) {
        Track model = null;

        if (entity != null) {
            model = new Track();

            model.setKey(entity.getKey());
            model.setReadableKey(entity.getReadableKey());
            model.setTime(entity.getTime());
            model.setFormatedTime(entity.getFormatedTime());
            model.setLink(entity.getLink());
            model.setName(entity.getName());
            model.setProgram(entity.getProgram());
            model.setCategory(entity.getCategory());
            model.setSubject(entity.getSubject());
            model.setViews(entity.getViews());
            model.setComments(entity.getComments());
            model.setFavorites(entity.getFavorites());
            model.setDownloads(entity.getDownloads());
            model.setListenCount(entity.getListenCount());
            model.setListenTotalTime(entity.getListenTotalTime());
            model.setCollections(entity.getCollections());
            model.setDownloaded(entity.isDownloaded());
            model.setProgramKey(entity.getProgramKey());
            model.setProgramKeyReadable(entity.getProgramKeyReadable());
            model.setCategoryKey(entity.getCategoryKey());
            model.setCategoryKeyReadable(entity.getCategoryKeyReadable());
            model.setSubjectKey(entity.getSubjectKey());
            model.setSubjectKeyReadable(entity.getSubjectKeyReadable());
            model.setOrderField(entity.getOrderField());
            model.setDescription(entity.getDescription());
            model.setImage(entity.getImage());
            // Image color is not read from the SectionEntity; AppUtils.randomColor() sets it on
            // each call.
            model.setImageColor(AppUtils.randomColor());
            model.setZscore(entity.getZscore());
            // toEntity does not write noStats, so this value depends on how the SectionEntity was
            // filled elsewhere.
            model.setNoStats(entity.getNoStats());
        }

        return model;
    }

}
