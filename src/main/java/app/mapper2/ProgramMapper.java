/*
 * Maps ProgramModel objects to Episode objects, singly or as a list. It copies description, image,
 * name, program keys, subject, keys, the finished flag, link, duration, size, comments and
 * subscriber count.
 */
package app.mapper2;

import app.model.ProgramModel;
import app.model.Episode;
import app.util.AppUtils;
import java.util.ArrayList;
import java.util.List;

public class ProgramMapper {
    
    /**
     * The output keeps the input's order and length, and null elements become null entries. A null
     * list throws NullPointerException at list.size().
     */
    public List<Episode> mapList(List<ProgramModel> list) {
        List<Episode> items = new ArrayList<>();
        
        for(int i=0;i<list.size();i++) {
            items.add(map(list.get(i)));
        }
        
        return items;
    }
    
    public Episode map(ProgramModel model) {
        Episode episode = null;
        
        if(model != null) {
            episode = new Episode();
            episode.setDescription(model.getDescription());
            episode.setImage(model.getImage());
            // The color is not taken from the ProgramModel; AppUtils.randomColor() supplies it per
            // mapped item.
            episode.setImageColor(AppUtils.randomColor());
            episode.setName(model.getName());
            episode.setProgramKey(model.getProgramKey());
            episode.setProgramKeyReadable(model.getProgramKeyReadable());
            episode.setSubject(model.getSubject());
            episode.setKey(model.getKey());
            episode.setReadableKey(model.getReadableKey());
            episode.setFinished(model.isFinished());
            episode.setLink(model.getLink());
            episode.setDuration(model.getDuration());
            episode.setSize(model.getSize());
            episode.setComments(model.getComments());
            episode.setSubscriberCount(model.getSubscriberCount());
            // The Episode's liked flag takes the model's subscribed flag, so a subscribed program
            // comes out as liked.
            episode.setLiked(model.isSubscribed());
        }
        
        return episode;
    }
    
}
