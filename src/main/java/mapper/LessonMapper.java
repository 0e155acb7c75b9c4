/*
 * Converts lessons between the SectionEntity model and the stored LessonBOX, copying the lesson
 * fields and the stored key, readable key and name of its subject, category and program. Only the
 * raw time is persisted; toModel rebuilds the display string from it with
 * AppFolderUtils.formatTime each time a box is read, and toBox never reads that string back.
 */
package mapper;

import app.model.SectionEntity;
import com.obmelio.data.entity.boxs.LessonBOX;
import util.AppFolderUtils;

public class LessonMapper {
    /**
     * Null gives null. The box id is left at 0 for the store to assign, and lastUpdated is set by
     * the caller.
     */
    public LessonBOX toBox(SectionEntity entity) {
        if(entity != null) {
            LessonBOX box = new LessonBOX();
            box.key = entity.getKey();
            box.readableKey = entity.getReadableKey();
            box.name = entity.getName();
            // The raw time is the only time value stored; the formatted form is never written to
            // the box.
            box.time = entity.getTime();
            box.link = entity.getLink();
            box.image = entity.getImage();
            box.description = entity.getDescription();
            box.orderField = entity.getOrderField();

            // Keys are kept in both the stored and readable forms for subject, category and
            // program.
            box.subjectKey = entity.getSubjectKey();
            box.subjectKeyReadable = entity.getSubjectKeyReadable();
            box.subjectName = entity.getSubjectName();
            box.categoryKey = entity.getCategoryKey();
            box.categoryKeyReadable = entity.getCategoryKeyReadable();
            box.categoryName = entity.getCategoryName();
            box.programKey = entity.getProgramKey();
            box.programKeyReadable = entity.getProgramKeyReadable();
            box.programName = entity.getProgramName();
            return box;
        } else return null;
    }

    /**
     * Mirror of toBox: null gives null.
     */
    public SectionEntity toModel(LessonBOX box) {
        if(box != null) {
            // The box id and lastUpdated are not read, so the entity carries neither.
            SectionEntity entity = new SectionEntity();
            entity.setKey(box.key);
            entity.setReadableKey(box.readableKey);
            entity.setName(box.name);
            entity.setTime(box.time);
            // The display string is derived from box.time here rather than stored, so it always
            // matches the saved time.
            entity.setFormatedTime(AppFolderUtils.formatTime(box.time));
            entity.setLink(box.link);
            entity.setImage(box.image);
            entity.setDescription(box.description);
            entity.setOrderField(box.orderField);

            // The same nine subject, category and program fields toBox writes, in the same order.
            entity.setSubjectKey(box.subjectKey);
            entity.setSubjectKeyReadable(box.subjectKeyReadable);
            entity.setSubjectName(box.subjectName);
            entity.setCategoryKey(box.categoryKey);
            entity.setCategoryKeyReadable(box.categoryKeyReadable);
            entity.setCategoryName(box.categoryName);
            entity.setProgramKey(box.programKey);
            entity.setProgramKeyReadable(box.programKeyReadable);
            entity.setProgramName(box.programName);
            return entity;
        } else return null;
    }
}
