package com.jalbemex.location.utils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class UtilLoc {
    /** An IPv4 address as WifiInfo gives it (lowest byte first) in dotted form. */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /** The first IPv4 address of the device that is not loopback, or null. */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces to read
        }
        return null;
    }
}
