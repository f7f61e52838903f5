/*
 * Reports the active network as a NetworkInfoPair of category and telephony network type.
 * detectNetwork looks at the active network's transports and hands Wi-Fi and cellular to
 * resolveNetwork with different starting categories. Anything else, or no active network, yields
 * (2, 2). resolveNetwork returns (2, 2) without the phone state permission. Otherwise it reads
 * TelephonyManager.getNetworkType and, only in the cellular case, replaces the category with that
 * type.
 */
package ad.mraid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class NetworkTypeDetector {

    public static NetworkTypeDetector instance;
    public final Context context;

    private static final int NET_TYPE_UNDEFINED = -1;
    private static final int NET_TYPE_UNAVAILABLE = 2;

    public NetworkTypeDetector(Context context) {
        this.context = context;
    }

    public final NetworkInfoPair detectNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return new NetworkInfoPair(NET_TYPE_UNAVAILABLE, NET_TYPE_UNAVAILABLE);

        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (nc == null) return new NetworkInfoPair(NET_TYPE_UNAVAILABLE, NET_TYPE_UNAVAILABLE);

        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            // Wi-Fi keeps category NET_TYPE_UNAVAILABLE but still reports the telephony type, so
            // with the permission the result is (2, netType).
            return resolveNetwork(context, NET_TYPE_UNAVAILABLE);
        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            // NET_TYPE_UNDEFINED marks the case that resolveNetwork rewrites: a cellular type of
            // 13 returns (13, 13).
            return resolveNetwork(context, NET_TYPE_UNDEFINED);
        } else {
            return new NetworkInfoPair(NET_TYPE_UNAVAILABLE, NET_TYPE_UNAVAILABLE);
        }
    }

    public final NetworkInfoPair resolveNetwork(Context context, int cat) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the permission getNetworkType is never called, and both fields are
        // NET_TYPE_UNAVAILABLE.
        boolean isNotPermission = AdUtils.lacksPhoneStatePermission(context);

        if (isNotPermission) {
            return new NetworkInfoPair(NET_TYPE_UNAVAILABLE, NET_TYPE_UNAVAILABLE);
        }

        int netType = tm.getNetworkType();
        int currentCategory = cat;

        if (currentCategory == NET_TYPE_UNDEFINED) {
            // This condition holds exactly when netType equals 19, because that equality already
            // implies the three inequalities.
            if (netType != 3 && netType != 13 && netType != 15 && netType == 19) {
                TelephonyManager tmg = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);

                // The NR state is read through reflection but does not change the result.
                try {
                    Method methodGetServiceState = tmg.getClass().getDeclaredMethod("getServiceState");
                    Object objectServiceState = methodGetServiceState.invoke(tmg);

                    Class<?> classServiceState = Class.forName(objectServiceState.getClass().getName());
                    Method[] methods = classServiceState.getDeclaredMethods();

                    for (Method method : methods) {
                        if (method.getName().equals("getNrStatus") || method.getName().equals("getNrState")) {
                            method.setAccessible(true);
                            ((Integer) method.invoke(objectServiceState)).intValue();
                            break;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The category becomes the raw network type whether or not the reflection block ran or
            // failed.
            currentCategory = netType;
        }
        return new NetworkInfoPair(currentCategory, netType);
    }
}
