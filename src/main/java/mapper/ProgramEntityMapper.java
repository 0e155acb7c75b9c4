package mapper;

import app.model.MemberEntity;
import com.obmelio.data.entity.firebase.ServerEntry;

public class ProgramEntityMapper {
    /**
     * Copies a program entry from the server into a member entity, and null gives null. The
     * subscription state is left to the caller.
     */
    public MemberEntity map(ServerEntry entry) {
        if(entry != null) {
            MemberEntity member = new MemberEntity();
            member.setKey(entry.getKey());
            member.setReadableKey(entry.getReadableKey());
            member.setName(entry.getName());
            member.setPriority(entry.getPriority());
            member.setSubscriberCount(entry.getSubscriberCount());
            return member;
        } else return null;
    }
}
