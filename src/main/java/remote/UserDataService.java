package remote;

import app.data.CardModel;

import java.util.List;

/**
 * Favorites and history are read by an int category. Add and remove take the CardModel itself and
 * return a Boolean.
 */
public interface UserDataService {
    if_.c_2<Integer> getCount();

    if_.c_2<Boolean> isFavorite(String favoriteId);

    if_.c_2<Boolean> isSubscribed(String todayDateStr, String todayDateStr2);

    if_.c_2<Boolean> addFavorite(CardModel favoriteId);

    if_.c_2<Boolean> isLoggedIn();

    if_.c_2<List<CardModel>> getFavorites(int category);

    if_.c_2<Boolean> removeFavorite(CardModel favoriteId);

    if_.c_2<List<CardModel>> getHistory(int categoryKey);
}
