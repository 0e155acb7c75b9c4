/*
 * Copies an ItemDetail into a new LessonModel field by field, with no conversion. The fields are
 * keys, description, display data, time, program and category names and keys, the opened flag,
 * rating and comments. Null input gives null, so callers must handle a null result.
 */
package app.mapper;

import app.model.LessonModel;
import com.obmelio.data.entity.firebase.ItemDetail;

public class LessonMapper {
    public LessonModel map(ItemDetail itemDetail) {
        if(itemDetail != null) {
            LessonModel lessonModel = new LessonModel();

            lessonModel.setKey(itemDetail.getKey());
            lessonModel.setReadableKey(itemDetail.getReadableKey());
            lessonModel.setDescription(itemDetail.getDescription());

            lessonModel.setImage(itemDetail.getImage());
            lessonModel.setName(itemDetail.getName());
            lessonModel.setLink(itemDetail.getLink());

            // Both the raw time and its formatted text are copied as given; nothing here derives
            // one from the other.
            lessonModel.setTime(itemDetail.getTime());
            lessonModel.setFormatedTime(itemDetail.getFormatedTime());

            lessonModel.setProgramName(itemDetail.getProgramName());
            lessonModel.setCategoryName(itemDetail.getCategoryName());

            // Category and program keys are each copied in both their V2 and readable forms.
            lessonModel.setCategoryKeyV2(itemDetail.getCategoryKeyV2());
            lessonModel.setCategoryKeyReadable(itemDetail.getCategoryKeyReadable());
            lessonModel.setProgramKeyV2(itemDetail.getProgramKeyV2());
            lessonModel.setProgramKeyReadable(itemDetail.getProgramKeyReadable());

            lessonModel.setOpened(itemDetail.isOpened());

            lessonModel.setRating(itemDetail.getRating());

            lessonModel.setComments(itemDetail.getComments());

            return lessonModel;
        } else return null;
    }
}
