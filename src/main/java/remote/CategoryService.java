/*
 * Contract for catalog reads, each returned as an Observable: category lists by key or by episode
 * filter, one category by key, and member lists by filter or by channel key.
 */
package remote;

import app.feed.EpisodeFilter;
import app.model.ItemModel;
import app.model.MemberEntity;
import app.model.ProgramModel;

import java.util.List;

public interface CategoryService {
    io.reactivex.Observable<List<ProgramModel>> getCategories(String key);

    io.reactivex.Observable<List<MemberEntity>> getProgramsByFilter(EpisodeFilter filter);

    io.reactivex.Observable<ItemModel> getCategory(String key);

    io.reactivex.Observable<List<MemberEntity>> getPrograms(String channelKey);

    io.reactivex.Observable<List<ProgramModel>> getCategoriesByFilter(EpisodeFilter filter);
}
