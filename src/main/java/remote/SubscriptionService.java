package remote;

import app.feed.FeedSection;
import app.model.ResourceEntity;
import app.model.SectionEntity;

/**
 * The paged and search variants return ResourceEntity. The single read by key returns
 * SectionEntity.
 */
public interface SubscriptionService {
    io.reactivex.Observable<SectionEntity> fetchItem(String key, boolean readable);

    io.reactivex.Observable<ResourceEntity> getSubscriptions(boolean reverse, int from);

    io.reactivex.Observable<ResourceEntity> searchItems(String keyword, int from);

    io.reactivex.Observable<ResourceEntity> fetchSubjectLessons(String key, int from, boolean reverse);

    io.reactivex.Observable<ResourceEntity> fetchPopular(FeedSection section, boolean reverse, int from);
}
