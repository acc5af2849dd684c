/*
 * Scans the device's network interfaces and returns the first non-loopback address of the
 * requested family, IPv4 or IPv6, as text. Any exception is logged, and the result is then "".
 */
package io.pririvik.app.android.service;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IPService {

    /** The device's first non-loopback address, IPv4 or IPv6, or "" when it has none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) continue;
                    String host = address.getHostAddress();
                    // An address is taken as IPv4 when its text holds no colon.
                    boolean isIPv4 = host.indexOf(':') < 0;
                    if (useIPv4 && isIPv4) return host;
                    if (!useIPv4 && !isIPv4) {
                        // The IPv6 zone suffix is cut off and the rest is upper-cased, so
                        // "fe80::1%wlan0" becomes "FE80::1".
                        int zone = host.indexOf('%');
                        return (zone < 0 ? host : host.substring(0, zone)).toUpperCase();
                    }
                }
            }
        } catch (Exception e) {
            LogService.e("getIPAddress : " + e.getMessage());
        }
        return "";
    }
}
