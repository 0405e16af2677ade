// Stand-in for com.youth.banner:banner 1.4.x (not served; the served 2.x has another API): the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
