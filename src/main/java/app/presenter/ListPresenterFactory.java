/*
 * Builds a ListPresenter from a mapper and loader through one public static method.
 */
package app.presenter;

import app.feed.SaveLoader;
import app.mapper2.ChannelMapper;

public final class ListPresenterFactory {

    public static ListPresenter create(
            ChannelMapper mapper, SaveLoader listUseCase) {
        return new ListPresenter(mapper, listUseCase);
    }
}
