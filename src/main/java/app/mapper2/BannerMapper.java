/*
 * Copies the avatar, name, last-seen time and the verified and online flags of a ProfileModel into
 * a new Author, and returns null for a null model.
 */
package app.mapper2;

import app.model.ProfileModel;
import app.model.Author;

public class BannerMapper {

    public Author map(ProfileModel model) {
        Author author = null;

        if (model != null) {
            author = new Author();

            author.setAvatar(model.getAvatar());
            author.setName(model.getName());
            author.setLastSeen(model.getLastSeen());
            author.setVerified(model.isVerified());
            author.setOnline(model.isOnline());

        }

        return author;
    }

}
