/*
 * Maps a parsed feed channel, ChannelData, into a ChannelModel. map copies the channel fields, and
 * the private helpers convert each EpisodeItem into an EpisodeItemModel in order.
 */
package app.mapper;

import app.feed.ChannelData;
import app.feed.EpisodeItem;
import app.model.ChannelModel;
import app.model.EpisodeItemModel;
import java.util.ArrayList;
import java.util.List;

public class ChannelMapper {
    /**
     * A null item still yields an empty EpisodeItemModel, so the output list keeps the same length
     * and positions as the input.
     */
    private EpisodeItemModel toItemModel(EpisodeItem item) {
        EpisodeItemModel itemModel = new EpisodeItemModel();
        if (item != null) {
            itemModel.setTranscript(item.getTranscript());
            itemModel.setAudioUrl(item.getAudioUrl());
            itemModel.setContent(item.getContent());
            itemModel.setImage(item.getImage());
            itemModel.setPubDate(item.getPubDate());
            itemModel.setTitle(item.getTitle());
        }
        return itemModel;
    }

    private List<EpisodeItemModel> toItemModels(List<EpisodeItem> items) {
        // A null item list gives an empty list, never null.
        List<EpisodeItemModel> models = new ArrayList<>();
        if (items != null) {
            for (EpisodeItem item : items) {
                models.add(toItemModel(item));
            }
        }
        return models;
    }

    /**
     * Null channel data gives null, unlike a null items list inside it.
     */
    public ChannelModel map(ChannelData channelData) {
        if (channelData != null) {
            ChannelModel channelModel = new ChannelModel();
            channelModel.setExist(channelData.isExist());
            channelModel.setImage(channelData.getImage());
            channelModel.setLink(channelData.getLink());
            channelModel.setTitle(channelData.getTitle());
            channelModel.setItems(toItemModels(channelData.getItems()));
            return channelModel;
        } else
            return null;
    }
}
