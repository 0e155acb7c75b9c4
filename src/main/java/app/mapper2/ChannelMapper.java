/*
 * Turns a PodcastModel into a Notice, copying name, image, link, both keys, priority, created
 * time, text and the enabled flag. Null in gives null out.
 */
package app.mapper2;

import app.model.PodcastModel;
import app.model.Notice;
import app.util.AppUtils;

public class ChannelMapper {

    public Notice map(PodcastModel model) {
        Notice notice = null;

        if (model != null) {
            notice = new Notice();

            notice.setName(model.getName());
            notice.setImage(model.getImage());
            // This color does not come from the PodcastModel; AppUtils.randomColor() supplies it
            // on every call.
            notice.setImageColor(AppUtils.randomColor());
            notice.setLink(model.getLink());
            notice.setKey(model.getKey());
            notice.setReadableKey(model.getReadableKey());
            notice.setPriority(model.getPriority());
            notice.setCreated(model.getCreated());
            notice.setText(model.getText());
            notice.setEnabled(model.isEnabled());

        }

        return notice;
    }

}
