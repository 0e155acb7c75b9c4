/*
 * Converts between Course and CardModel in both directions, and maps lists of CardModel to lists
 * of Course. Both single-item methods copy the same seventeen fields, so a Course passed through
 * toEntity and then map keeps those values. A null item yields null in either direction.
 */
package app.mapper2;

import app.model.CardModel;
import app.model.Course;
import java.util.ArrayList;
import java.util.List;

public class CollectionMapper {

    /**
     * Takes the Course and builds the CardModel side; map performs the inverse copy.
     */
    public CardModel toEntity(Course model) {
        CardModel entity = null;

        if (model != null) {
            entity = new CardModel();

            entity.setKey(model.getKey());
            entity.setTags(model.getTags());
            entity.setTitle(model.getTitle());
            entity.setSlug(model.getSlug());
            entity.setAuthor(model.getAuthor());
            entity.setSummary(model.getSummary());
            entity.setCreatedAt(model.getCreatedAt());
            entity.setUpdatedAt(model.getUpdatedAt());
            entity.setRating(model.getRating());
            entity.setLanguage(model.getLanguage());
            entity.setDuration(model.getDuration());
            entity.setPosition(model.getPosition());
            entity.setPrice(model.getPrice());
            entity.setPublishedAt(model.getPublishedAt());
            entity.setViews(model.getViews());
            entity.setLikes(model.getLikes());
            entity.setShares(model.getShares());
        }

        return entity;
    }

    /**
     * Sends each element through map in index order, so the result has the same size and order as
     * the input. A null element becomes a null entry; for example, [card A, null] yields [Course
     * A, null]. A null list throws NullPointerException at list.size().
     */
    public List<Course> mapList(List<CardModel> list) {
        List<Course> items = new ArrayList<>();
        
        for(int i=0;i<list.size();i++) {
            items.add(map(list.get(i)));
        }
        
        return items;
    }
    
    public Course map(CardModel model) {
        Course course = null;

        if (model != null) {
            course = new Course();

            course.setKey(model.getKey());
            course.setTags(model.getTags());
            course.setTitle(model.getTitle());
            course.setSlug(model.getSlug());
            course.setAuthor(model.getAuthor());
            course.setSummary(model.getSummary());
            course.setCreatedAt(model.getCreatedAt());
            course.setUpdatedAt(model.getUpdatedAt());
            course.setRating(model.getRating());
            course.setLanguage(model.getLanguage());
            course.setDuration(model.getDuration());
            course.setPosition(model.getPosition());
            course.setPrice(model.getPrice());
            course.setPublishedAt(model.getPublishedAt());
            course.setViews(model.getViews());
            course.setLikes(model.getLikes());
            course.setShares(model.getShares());
        }

        return course;
    }

}
