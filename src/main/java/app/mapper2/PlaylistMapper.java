/*
 * Turns a QueueItem into an Upload, copying name, key, created and updated times, URL, image and
 * the active flag. A null item gives null.
 */
package app.mapper2;

import app.model.QueueItem;
import app.model.Upload;
import app.util.AppUtils;

public class PlaylistMapper {

    /**
     * Package-private, so code outside app.mapper2 obtains instances through
     * PlaylistMapperProvider.
     */
    PlaylistMapper() {

    }

    public Upload map(QueueItem item) {
        Upload upload = null;

        if (item != null) {
            upload = new Upload();
            upload.setName(item.getName());
            upload.setKey(item.getKey());
            upload.setCreated(item.getCreated());
            upload.setUpdated(item.getUpdated());
            upload.setUrl(item.getUrl());
            upload.setImage(item.getImage());
            // The color comes from AppUtils.randomColor(), not from the QueueItem.
            upload.setImageColor(AppUtils.randomColor());
            upload.setImage(item.getImage());
            upload.setActive(item.isActive());
        }

        return upload;
    }

}
