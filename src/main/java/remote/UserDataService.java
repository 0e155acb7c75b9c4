package remote;

import app.model.CardModel;

import java.util.List;

/**
 * Favorites and history are read by an int category. Add and remove take the CardModel itself and
 * return a Boolean.
 */
public interface UserDataService {
    io.reactivex.Observable<Integer> getCount();

    io.reactivex.Observable<Boolean> isFavorite(String favoriteId);

    io.reactivex.Observable<Boolean> isSubscribed(String todayDateStr, String todayDateStr2);

    io.reactivex.Observable<Boolean> addFavorite(CardModel favoriteId);

    io.reactivex.Observable<Boolean> isLoggedIn();

    io.reactivex.Observable<List<CardModel>> getFavorites(int category);

    io.reactivex.Observable<Boolean> removeFavorite(CardModel favoriteId);

    io.reactivex.Observable<List<CardModel>> getHistory(int categoryKey);
}
