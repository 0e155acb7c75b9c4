package remote;

import app.model.Episode;

/**
 * The four string-keyed lookups all return AccountInfo. updateUsage returns a Boolean.
 */
public interface AccountService {
    io.reactivex.Observable<AccountInfo> getAccount(String key);

    io.reactivex.Observable<AccountInfo> getPlan(String key);

    io.reactivex.Observable<AccountInfo> getBilling(String key);

    io.reactivex.Observable<AccountInfo> getInvoice(String key);

    io.reactivex.Observable<Boolean> updateUsage(Episode item, boolean shouldInclude);
}
