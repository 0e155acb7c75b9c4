package remote;

import app.data.Episode;

/**
 * The four string-keyed lookups all return AccountInfo. updateUsage returns a Boolean.
 */
public interface AccountService {
    if_.c_2<AccountInfo> getAccount(String key);

    if_.c_2<AccountInfo> getPlan(String key);

    if_.c_2<AccountInfo> getBilling(String key);

    if_.c_2<AccountInfo> getInvoice(String key);

    if_.c_2<Boolean> updateUsage(Episode item, boolean shouldInclude);
}
