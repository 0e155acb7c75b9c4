/*
 * Maps MemberEntity objects to Announcement objects, singly or as a list. It copies name, image,
 * description, link, pin state, priority, keys, start and end dates, comments and subscriber
 * count.
 */
package app.mapper2;

import app.model.MemberEntity;
import app.model.Announcement;
import app.util.AppUtils;
import java.util.ArrayList;
import java.util.List;

public class TrackMapper {
    
    /**
     * The result matches the input in order and length, with null elements mapped to null entries.
     * A null list throws NullPointerException at list.size().
     */
    public List<Announcement> mapList(List<MemberEntity> list) {
        List<Announcement> items = new ArrayList<>();
        
        for(int i=0;i<list.size();i++) {
            items.add(map(list.get(i)));
        }
        
        return items;
    }
    
    public Announcement map(MemberEntity model) {
        Announcement notice = null;
        
        if(model != null) {
            notice = new Announcement();
            notice.setName(model.getName());
            notice.setImage(model.getImage());
            // The color is set from AppUtils.randomColor() rather than from the MemberEntity.
            notice.setImageColor(AppUtils.randomColor());
            notice.setDescription(model.getDescription());
            notice.setLink(model.getLink());
            notice.setPinned(model.isPinned());
            notice.setPriority(model.getPriority());
            notice.setKey(model.getKey());
            notice.setReadableKey(model.getReadableKey());
            notice.setPinned(model.isPinned());
            notice.setStartDate(model.getStartDate());
            notice.setEndDate(model.getEndDate());
            notice.setComments(model.getComments());
            notice.setSubscriberCount(model.getSubscriberCount());
            // The Announcement's liked flag is filled from the member's subscribed flag.
            notice.setLiked(model.isSubscribed());
        }
        
        return notice;
    }
   
}
