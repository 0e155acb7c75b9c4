package remote;

import app.feed.EpisodeFilter;
import app.data.ItemModel;
import app.data.MemberEntity;
import app.data.ProgramModel;

import java.util.List;

/**
 * List calls take either a string key or an EpisodeFilter. getCategory returns a single ItemModel.
 */
public interface CategoryService {
    if_.c_2<List<ProgramModel>> getCategories(String key);

    if_.c_2<List<MemberEntity>> getProgramsByFilter(EpisodeFilter filter);

    if_.c_2<ItemModel> getCategory(String key);

    if_.c_2<List<MemberEntity>> getPrograms(String channelKey);

    if_.c_2<List<ProgramModel>> getCategoriesByFilter(EpisodeFilter filter);
}
