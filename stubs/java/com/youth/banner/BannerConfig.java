// Stand-in for com.youth.banner:banner 1.4.x (not served; the served 2.x has another API): the members this app calls.
package com.youth.banner;

public class BannerConfig {
    /** Indicator gravity values for {@link Banner#setIndicatorGravity}. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
