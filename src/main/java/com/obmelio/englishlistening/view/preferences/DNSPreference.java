/*
 * Lets the user choose a DNS server pair from a fixed list and applies it to the system through
 * NetworkUtils. getListDns builds the list from string resources, and getNames puts a (None) entry
 * in front. List positions are therefore the server index plus one, and 0 means no override. Until
 * a change succeeds, the current choice is detected from the device's first DNS address; after
 * that, the applied position is cached. On confirm the new position is applied only if it differs.
 * Success notifies the change listener, SettingsActivity and the row.
 */
package com.obmelio.englishlistening.view.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import com.obmelio.englishlistening.R;
import com.obmelio.englishlistening.view.activity.SettingsActivity;

import java.util.ArrayList;

import app.res2.NetworkUtils;
import app.util.LanguageDirection;

import app.model.DnsServer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DNSPreference extends TextPreference {
    public ArrayList<DnsServer> items;
    /**
     * -1 means nothing has been applied yet, so getSelectedPosition asks the system instead.
     */
    private int selectedPosition = -1;

    public DNSPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = getListDns(context);
    }

    /**
     * Builds a new list on each call. getNames, getSelectedDNS and setSystemDNS all depend on its
     * fixed order.
     */
    public static ArrayList<DnsServer> getListDns(Context context) {
        ArrayList<DnsServer> servers = new ArrayList<>();
        DnsServer item;
        //open dns
        item = new DnsServer();
        item.setName(context.getString(R.string.open_dns));
        item.setPrimary(context.getString(R.string.open_dns_s1));
        item.setSecondary(context.getString(R.string.open_dns_s2));
        servers.add(item);
        //Google dns
        item = new DnsServer();
        item.setName(context.getString(R.string.google_dns));
        item.setPrimary(context.getString(R.string.google_dns_s1));
        item.setSecondary(context.getString(R.string.google_dns_s2));
        servers.add(item);
        //Norton dns
        item = new DnsServer();
        item.setName(context.getString(R.string.norton_dns));
        item.setPrimary(context.getString(R.string.norton_dns_s1));
        item.setSecondary(context.getString(R.string.norton_dns_s2));
        servers.add(item);
        //Level3 dns
        item = new DnsServer();
        item.setName(context.getString(R.string.level3_dns));
        item.setPrimary(context.getString(R.string.level3_dns_s1));
        item.setSecondary(context.getString(R.string.level3_dns_s2));
        servers.add(item);
        //Comodo dns
        item = new DnsServer();
        item.setName(context.getString(R.string.comodo_dns));
        item.setPrimary(context.getString(R.string.comodo_dns_s1));
        item.setSecondary(context.getString(R.string.comodo_dns_s2));
        servers.add(item);


        return servers;
    }

    public static String[] getNames(ArrayList<DnsServer> items) {
        // One slot more than the server list, for the leading (None) entry. For example, five
        // servers give six names, and the second server sits at index 2.
        String[] names = new String[items.size() + 1];
        names[0] = "(None)";
        for (int i = 0; i < items.size(); i++) {
            names[i + 1] = items.get(i).getName();
        }
        return names;
    }

    /**
     * Returns 0 when there is no network, when no DNS address is reported, or when the first
     * address matches no entry. Otherwise it returns the matching server's index plus one. For
     * example, a first address equal to the second server's secondary gives 2.
     */
    public static int getSelectedDNS(Context context) {
        if (!NetworkUtils.isNetworkAvailable(context)) return 0;
        ArrayList<String> dnses = NetworkUtils.getDnsServers();
        String primaryDns = null;
        if (dnses.size() > 0)
            primaryDns = dnses.get(0);

        if (primaryDns == null) return 0;//none

        ArrayList<DnsServer> servers = getListDns(context);
        for (int i = 0; i < servers.size(); i++) {
            DnsServer server = servers.get(i);
            // The first address is compared with both addresses of each server, so either one
            // identifies that server.
            if (server.getPrimary().equals(primaryDns) || server.getSecondary().equals(primaryDns)) {
                return i + 1;
            }
        }
        return 0;
    }

    public static boolean setSystemDNS(int selectedServerPosition, Context context) {
        String primaryDns, secondaryDns;
        // Position 0 passes null for both addresses to setDnsServers.
        if (selectedServerPosition == 0) {
            primaryDns = null;
            secondaryDns = null;
        } else {
            // Subtracting one undoes the offset of the (None) entry.
            DnsServer server = getListDns(context).get(selectedServerPosition - 1);
            primaryDns = server.getPrimary();
            secondaryDns = server.getSecondary();
        }
        boolean result = true;
        NetworkUtils networkUtils = new NetworkUtils();
        // Only Wi-Fi connections are changed. Otherwise a notice is shown, and false is returned
        // without calling setDnsServers.
        if (!networkUtils.isWifiConnected(context)) {
            new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.notice))
                    .theme(LanguageDirection.theme)
                    .positiveText("Ok")
                    .content("Wifi only")
                    .build()
                    .show();
            return false;
        }

        if (!networkUtils.setDnsServers(context, primaryDns, secondaryDns)) {
            new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.notice))
                    .theme(LanguageDirection.theme)
                    .positiveText("Ok")
                    .content("Something error")
                    .build()
                    .show();
            return false;
        }

        // Reached only after setDnsServers succeeds, so true here means the new addresses were
        // set.
        return result;
    }

    @Override
    protected String[] getItems() {
        return getNames(items);
    }

    @Override
    protected int getSelectedPosition() {
        // A cached position from a successful change wins over detecting it again, which would
        // need the network.
        if (selectedPosition >= 0)
            return selectedPosition;
        else {
            return getSelectedDNS(getContext());
        }
    }

    @Override
    protected OnPreferenceClickListener getPreferenceClickListener() {
        return new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The entries and the preselected row are rebuilt and read from the system on
                // every tap, not taken from items or selectedPosition.
                final RadioButtonItemAdapter radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(), getNames(getListDns(getContext())), getSelectedDNS(getContext()), null);
                new MaterialDialog.Builder(getContext())
                        .title("Select DNS Server")
                        .theme(LanguageDirection.theme)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.choose)
                        .positiveColor(primaryIconColor)
                        .negativeColor(primaryIconColor)
                        .adapter(radioButtonItemAdapter, null)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Choosing the current position does nothing. When setSystemDNS
                                // fails, it shows its own dialog and the cached position stays as
                                // it was.
                                if (getSelectedPosition() != radioButtonItemAdapter.getSelectedPosition()) {
                                    if (setSystemDNS(radioButtonItemAdapter.getSelectedPosition(), getContext())) {
                                        selectedPosition = radioButtonItemAdapter.getSelectedPosition();
                                        SettingsActivity.addChangedKey(SettingsActivity.PreferenceKey.dnschanged);
                                        // The listener receives the new position as an Integer. A
                                        // null listener is skipped.
                                        Preference.OnPreferenceChangeListener changeListener = getOnPreferenceChangeListener();
                                        if (changeListener != null)
                                            changeListener.onPreferenceChange(DNSPreference.this, radioButtonItemAdapter.getSelectedPosition());
                                        notifyChanged();
                                    }
                                }
                            }
                        })

                        .show();
                return true;
            }
        };
    }


}
