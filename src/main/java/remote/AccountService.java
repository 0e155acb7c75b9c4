package remote;

import app.model.Episode;

/**
 * The four string-keyed lookups all return AccountInfo. prefetchTranscripts returns a Boolean.
 */
public interface AccountService {
    io.reactivex.Observable<AccountInfo> fetchAt3Transcript(String key);

    io.reactivex.Observable<AccountInfo> fetchAt1Transcript(String key);

    io.reactivex.Observable<AccountInfo> fetchCustomizedTranscript(String key);

    io.reactivex.Observable<AccountInfo> fetchIntegratedTranscript(String key);

    io.reactivex.Observable<Boolean> prefetchTranscripts(Episode episode, boolean forceRefresh);
}
