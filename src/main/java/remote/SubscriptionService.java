package remote;

import app.feed.FeedSection;
import app.model.ResourceEntity;
import app.model.SectionEntity;

/**
 * The paged and search variants return ResourceEntity. The single filtered read returns
 * SectionEntity.
 */
public interface SubscriptionService {
    io.reactivex.Observable<SectionEntity> getSubscription(String filter, boolean forced);

    io.reactivex.Observable<ResourceEntity> getSubscriptions(boolean forced, int pageNumber);

    io.reactivex.Observable<ResourceEntity> getSubscriptionPage(String filter, int pageNumber);

    io.reactivex.Observable<ResourceEntity> searchSubscriptions(String category, int pageNumber, boolean isRefresh);

    io.reactivex.Observable<ResourceEntity> getSubscriptionsByFilter(FeedSection section, boolean options, int lastPageNumber);
}
