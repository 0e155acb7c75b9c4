package remote;

import app.feed.FeedSection;
import app.data.ResourceEntity;
import app.data.SectionEntity;

/**
 * The paged and search variants return ResourceEntity. The single filtered read returns
 * SectionEntity.
 */
public interface SubscriptionService {
    if_.c_2<SectionEntity> getSubscription(String filter, boolean forced);

    if_.c_2<ResourceEntity> getSubscriptions(boolean forced, int pageNumber);

    if_.c_2<ResourceEntity> getSubscriptionPage(String filter, int pageNumber);

    if_.c_2<ResourceEntity> searchSubscriptions(String category, int pageNumber, boolean isRefresh);

    if_.c_2<ResourceEntity> getSubscriptionsByFilter(FeedSection section, boolean options, int lastPageNumber);
}
