/*
 * Builds a SectionEntity from a SubjectContentItem by copying every field unchanged. These are the
 * keys in V2 and readable forms for item, category, program and subject, plus ordering, time,
 * link, names, engagement counts, description, image and z-score. A null item gives null.
 */
package app.mapper;

import app.model.SectionEntity;
import com.obmelio.data.entity.firebase.SubjectContentItem;

public class SubjectMapper {
    public SectionEntity map(SubjectContentItem item) {
        if(item != null) {
            SectionEntity entity = new SectionEntity();
            entity.setKey(item.getKey());
            entity.setReadableKey(item.getReadableKey());
            entity.setCategoryKeyV2(item.getCategoryKeyV2());
            entity.setCategoryKeyReadable(item.getCategoryKeyReadable());
            entity.setProgramKeyV2(item.getProgramKeyV2());
            entity.setProgramKeyReadable(item.getProgramKeyReadable());
            entity.setSubjectKeyV2(item.getSubjectKeyV2());
            entity.setSubjectKeyReadable(item.getSubjectKeyReadable());

            // The order field and, below, the z-score pass through as given; this mapper does not
            // sort or score anything.
            entity.setOrderField(item.getOrderField());

            entity.setTime(item.getTime());
            entity.setFormatedTime(item.getFormatedTime());

            entity.setLink(item.getLink());
            entity.setProgramName(item.getProgramName());
            entity.setCategoryName(item.getCategoryName());
            entity.setSubjectName(item.getSubjectName());
            entity.setName(item.getName());

            // The view, comment, favorite, download and share counts are copied without
            // recomputation.
            entity.setViews(item.getViews());
            entity.setComments(item.getComments());
            entity.setFavorites(item.getFavorites());
            entity.setDownloads(item.getDownloads());
            entity.setShares(item.getShares());

            entity.setDescription(item.getDescription());
            entity.setImage(item.getImage());
            entity.setZscore(item.getZscore());

            return entity;
        } else
            return null;
    }
}
