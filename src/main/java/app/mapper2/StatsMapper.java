/*
 * Copies id, URL, title and subtitle from a SignUpResult into a new Banner. A null SignUpResult
 * gives null.
 */
package app.mapper2;

import app.model.SignUpResult;
import app.model.Banner;

public class StatsMapper {

    public Banner map(SignUpResult model) {
        Banner banner = null;

        if (model != null) {
            banner = new Banner();

            banner.setId(model.getId());
            banner.setUrl(model.getUrl());
            banner.setTitle(model.getTitle());
            banner.setSubtitle(model.getSubtitle());

        }

        return banner;
    }

}
