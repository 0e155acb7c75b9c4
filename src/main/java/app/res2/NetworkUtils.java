package app.res2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Connectivity checks through ConnectivityManager, and the system DNS settings.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * True while a network is connected or about to be.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnectedOrConnecting();
    }

    public boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The DNS servers in use, primary first, read from the net.dns1 to net.dns4 system properties.
     * Recent Android versions hide them from apps, and the list is then empty.
     */
    public static ArrayList<String> getDnsServers() {
        ArrayList<String> servers = new ArrayList<>();
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            for (String name : new String[]{"net.dns1", "net.dns2", "net.dns3", "net.dns4"}) {
                String value = (String) get.invoke(null, name);
                if (value != null && value.length() > 0 && !servers.contains(value)) {
                    servers.add(value);
                }
            }
        } catch (Exception ignored) {
            // no access to the system properties: no servers known
        }
        return servers;
    }

    /**
     * Android gives apps no way to change the system or Wi-Fi DNS servers, so the change is never
     * made and false is returned; callers then show their failure notice.
     */
    public boolean setDnsServers(Context context, String primary, String secondary) {
        return false;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
