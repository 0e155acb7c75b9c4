package app.presenter;

import app.feed.SaveLoader;
import app.mapper2.ChannelMapper;

import app.inject.Provider;

/**
 * Only a static factory that reaches the package-private ListPresenter constructor.
 */
public final class ListPresenterFactory implements Provider {

    public static ListPresenter create(
            ChannelMapper mapper, SaveLoader listUseCase) {
        return new ListPresenter(mapper, listUseCase);
    }
}
