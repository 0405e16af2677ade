// Stand-in for the Lelink casting SDK (com.hpplay, vendor AAR, not served): the members this app calls.
package com.hpplay.common.utils;

public class FormatUtil {
    /** The number left-padded with zeros to the length of the pattern ("000", "7" gives "007"). */
    public static String numPreAddZero(String pattern, String num) {
        if (num == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = num.length(); i < pattern.length(); i++) sb.append('0');
        return sb.append(num).toString();
    }
}
