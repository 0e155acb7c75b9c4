/*
 * Builds an EpisodeModel from a LessonModel by copying keys, description, name, link, both times,
 * program and category names and keys, the finished flag, rating and comments. A null LessonModel
 * gives null.
 */
package app.mapper2;

import app.model.LessonModel;
import app.model.EpisodeModel;
import util.AppFolderUtils;

public class EpisodeMapper {

    public EpisodeModel map(LessonModel model) {
        EpisodeModel episode = null;

        if (model != null) {
            episode = new EpisodeModel();
            episode.setKey(model.getKey());
            episode.setReadableKey(model.getReadableKey());
            episode.setDescription(model.getDescription());
            // The image is the one field not copied as is: the stored value is whatever
            // AppFolderUtils.resolvePath returns for the lesson's image.
            episode.setImage(AppFolderUtils.resolvePath(model.getImage()));
            episode.setName(model.getName());
            episode.setLink(model.getLink());
            episode.setTime(model.getTime());
            episode.setFormatedTime(model.getFormatedTime());
            episode.setProgramKey(model.getProgramKey());
            episode.setProgramKeyReadable(model.getProgramKeyReadable());
            episode.setCategoryKey(model.getCategoryKey());
            episode.setCategoryKeyReadable(model.getCategoryKeyReadable());
            episode.setProgram(model.getProgram());
            episode.setCategory(model.getCategory());
            episode.setFinished(model.isFinished());
            episode.setRating(model.getRating());
            episode.setComments(model.getComments());
        }

        return episode;
    }

}
