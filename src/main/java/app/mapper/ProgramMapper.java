/*
 * Copies a ProgramEntity into a new ProgramModel field by field, with no conversion. It covers the
 * description, display data, both program-key forms, the entity key pair, the subject flag, link,
 * subscription state, and the comment and subscriber counts. A null entity yields null.
 */
package app.mapper;

import app.model.ProgramModel;
import com.obmelio.data.entity.firebase.ProgramEntity;

public class ProgramMapper {
    public ProgramModel map(ProgramEntity programEntity) {
        if(programEntity != null) {
            ProgramModel programModel = new ProgramModel();
            programModel.setDescription(programEntity.getDescription());
            programModel.setImage(programEntity.getImage());
            programModel.setName(programEntity.getName());
            programModel.setProgramKey(programEntity.getProgramKey());
            programModel.setProgramKeyReadable(programEntity.getProgramKeyReadable());
            programModel.setColor(programEntity.getColor());
            programModel.setKey(programEntity.getKey());
            programModel.setReadableKey(programEntity.getReadableKey());

            programModel.setHasSubject(programEntity.isHasSubject());

            programModel.setLink(programEntity.getLink());
            programModel.setSubscribed(programEntity.getSubscribed());

            programModel.setComments(programEntity.getComments());
            programModel.setSubscriberCount(programEntity.getSubscriberCount());

            return programModel;
        } else
            return null;
    }
}
