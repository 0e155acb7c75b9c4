package remote;

import app.model.CardModel;

import java.util.List;

/**
 * Memos are listed by page index or by due time. Save and update take the CardModel itself and
 * return a Boolean.
 */
public interface UserDataService {
    io.reactivex.Observable<Integer> countMemos();

    io.reactivex.Observable<Boolean> hasMemo(String cardId);

    io.reactivex.Observable<Boolean> deleteMemo(String memoKey, String memoId);

    io.reactivex.Observable<Boolean> saveMemo(CardModel memo);

    io.reactivex.Observable<Boolean> syncMemos();

    io.reactivex.Observable<List<CardModel>> listMemos(int pageIndex);

    io.reactivex.Observable<Boolean> updateMemo(CardModel memo);

    io.reactivex.Observable<List<CardModel>> getMemosToLearn(int dueTime);
}
