/*
 * Sorts contact lists by the first pinyin letter of each name and drives an alphabetical index bar
 * and a sticky section header over a RecyclerView. Each sort method turns a name into pinyin,
 * derives one letter per entry, sorts the list with "#" last, flags the first entry of each group,
 * and records every group's start and the next group's start in the shared letterMap. It returns
 * the sorted letters for the index bar. onChange uses letterMap to scroll to a tapped letter.
 * onScrolled uses letterMap together with the list from sortDatas or sortDatas2 to relabel the
 * header and push it up as the next group arrives.
 */
package com.app.chuanghehui.social.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.chuanghehui.model.ContactSortBean;
import com.app.chuanghehui.model.FollowFansBean;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContractsSortUtil {

    // 缓存排序后的数据
    private List<ContactSortBean> datas;
    /**
     * Holds the follow list sorted by sortDatasFellow; it shares letterMap with datas, so
     * letterMap describes whichever list was sorted last.
     */
    private List<FollowFansBean.ListBean> datas1;
    // 首字母 -> [该分组起始位置, 下一分组起始位置]
    private Map<String, int[]> letterMap;

    /**
     * Starts at -1, which matches no valid position, so the first pass with a visible item resets
     * and labels the header.
     */
    private int lastFirstVisibleItem = -1;

    // 返回 排序后数据 对应的字母列表
    private List<String> getLetters(Map<String, int[]> map) {
        // A null map gives an empty letter list rather than null.
        if (map == null) {
            return new ArrayList<>();
        }
        List<String> letterList = new ArrayList<>();
        for (Map.Entry<String, int[]> entry : map.entrySet()) {
            letterList.add(entry.getKey());
        }
        Collections.sort(letterList, new LetterComparator());
        return letterList;
    }

    /**
     * Returns the same list object last passed to sortDatas or sortDatas2, now reordered in place,
     * or null before either has run.
     */
    public List<ContactSortBean> getSortData() {
        return datas;
    }

    public List<FollowFansBean.ListBean> getSortData1() {
        return datas1;
    }

    // 对导航条监听的处理
    public void onChange(int currentPosition, String letter, RecyclerView recyclerView) {
        // Nothing happens until a sort has built letterMap or when the list has no linear layout
        // manager.
        if (recyclerView == null || letterMap == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null || !(lm instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        // Index 0 of the bar jumps to the very top whatever letter it shows.
        if (currentPosition == 0) {
            // 移动到最前面
            llm.scrollToPositionWithOffset(0, 0);
            return;
        }
        // A letter with no group, such as one shown on the bar but absent from the data, leaves
        // the scroll position unchanged.
        int[] indexes = letterMap.get(letter);
        if (indexes != null) {
            llm.scrollToPositionWithOffset(indexes[0], 0);
        }
    }

    // 对 RecyclerView 滚动监听的处理
    public void onScrolled(RecyclerView recyclerView,
                           View vg_suspension_header, TextView tv_letter) {
        if (recyclerView == null || vg_suspension_header == null || tv_letter == null) {
            return;
        }
        // Reads datas, so the header matches letterMap only when sortDatas or sortDatas2 was the
        // last sort called.
        if (letterMap == null || datas == null) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null || !(lm instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int firstVisibleItem = llm.findFirstVisibleItemPosition();
        // Looks up the group of the top visible item; indexes[1] is where the next group starts,
        // or -1 for the last group.
        int[] indexes = letterMap.get(datas.get(firstVisibleItem).getLetter());
        int letterIndex = -1;
        if (indexes != null) {
            letterIndex = indexes[1];
        }
        // When the top row changes, any push from the previous frame is undone and the header
        // shows the new row's letter.
        if (firstVisibleItem != lastFirstVisibleItem) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) vg_suspension_header.getLayoutParams();
            params.topMargin = 0;
            vg_suspension_header.setLayoutParams(params);
            // 设置对应的 Item 字母
            tv_letter.setText(datas.get(firstVisibleItem).getLetter());
        }
        // The push applies only when the row just below the top one starts a new group.
        if (letterIndex == firstVisibleItem + 1) {
            View childView = recyclerView.getChildAt(0);
            if (childView != null) {
                // hover 的高度
                int suspensionHeight = vg_suspension_header.getHeight();
                // 获取最上面 Item View 的底部
                int itemViewBottom = childView.getBottom();
                // 将要推动上去的距离
                float marginTop = 0;
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) vg_suspension_header.getLayoutParams();
                if (itemViewBottom < suspensionHeight) {
                    // Example: a header 40 px tall over a top row whose bottom is at 25 px gets a
                    // top margin of -15, so the next group appears to push it up.
                    marginTop = (float) (itemViewBottom - suspensionHeight);
                    params.topMargin = (int) marginTop;
                    vg_suspension_header.setLayoutParams(params);
                } else if (params.topMargin != 0) {
                    marginTop = 0;
                    params.topMargin = (int) marginTop;
                    vg_suspension_header.setLayoutParams(params);
                }
            }
        }
        lastFirstVisibleItem = firstVisibleItem;
    }

    // 按照 拼音 规则，对列表进行排序
    public List<String> sortDatas(List<ContactSortBean> datas) {
        // letterMap is replaced before the empty check, so empty or null input clears the groups
        // while datas keeps the list from the previous call.
        letterMap = new LinkedHashMap<>();
        if (null == datas || datas.size() <= 0) {
            return new ArrayList<>();
        }
        // 转化拼音
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            ContactSortBean bean = datas.get(i);
            String name = bean.getNickname();
            // Converts the nickname to pinyin with no separator between syllables, so only the
            // first character matters for the letter.
            String pinyin = Pinyin.toPinyin(name, "");
            // Empty pinyin gives an empty letter, which matches neither pattern below and ends up
            // as "#".
            String letter = TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase();
            // 正则判断首字母是否是英文字母
            if (letter.matches("[0-9]")) {
                // Names starting with a digit form their own "☆" group, which sorts after A–Z by
                // code point but before "#".
                letter = "☆";
            } else if (!letter.matches("[A-Z]")) {
                letter = "#";
            }
            bean.setPinyin(pinyin);
            bean.setLetter(letter);
            bean.setLetterItem(false);
        }
        // Collections.sort is stable and the comparator looks only at the letter, so entries
        // within a group keep their input order.
        Collections.sort(datas, new PinyinComparator());
        String currentLetter = null;
        int[] letters = null;
        // Example: sorted letters A, A, B, # give A=[0,2], B=[2,3] and #=[3,-1], with entries 0, 2
        // and 3 flagged as group heads.
        for (int i = 0; i < size; i++) {
            ContactSortBean bean = datas.get(i);
            if (!TextUtils.equals(currentLetter, bean.getLetter())) {
                currentLetter = bean.getLetter();
                bean.setLetterItem(true);
                if (letters != null) {
                    letters[1] = i;
                }
                letters = new int[]{i, -1};
                letterMap.put(currentLetter, letters);
            }
        }
        this.datas = datas;
        return getLetters(letterMap);
    }

    // 按照 拼音 规则，对列表进行排序
    public List<String> sortDatas2(List<ContactSortBean> datas) {
        // Works like sortDatas except that names starting with a digit join the "#" group, so no
        // "☆" group is produced.
        letterMap = new LinkedHashMap<>();
        if (null == datas || datas.size() <= 0) {
            return new ArrayList<>();
        }
        // 转化拼音
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            ContactSortBean bean = datas.get(i);
            String name = bean.getNickname();
            String pinyin = Pinyin.toPinyin(name, "");
            String letter = TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase();
            // 正则判断首字母是否是英文字母
            if (letter.matches("[0-9]")) {
                letter = "#";
            } else if (!letter.matches("[A-Z]")) {
                letter = "#";
            }
            bean.setPinyin(pinyin);
            bean.setLetter(letter);
            bean.setLetterItem(false);
        }
        Collections.sort(datas, new PinyinComparator());
        String currentLetter = null;
        int[] letters = null;
        for (int i = 0; i < size; i++) {
            ContactSortBean bean = datas.get(i);
            if (!TextUtils.equals(currentLetter, bean.getLetter())) {
                currentLetter = bean.getLetter();
                bean.setLetterItem(true);
                if (letters != null) {
                    letters[1] = i;
                }
                letters = new int[]{i, -1};
                letterMap.put(currentLetter, letters);
            }
        }
        this.datas = datas;
        return getLetters(letterMap);
    }

    /**
     * Sorts the follow list by remark when one is set, otherwise by nickname; the result goes to
     * datas1, but the shared letterMap is overwritten, so onChange works afterwards while
     * onScrolled still reads datas.
     */
    public List<String> sortDatasFellow(List<FollowFansBean.ListBean> datas) {
        letterMap = new LinkedHashMap<>();
        if (null == datas || datas.size() <= 0) {
            return new ArrayList<>();
        }
        // 转化拼音
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            FollowFansBean.ListBean bean = datas.get(i);
            String pinyin;
            if (bean.getRemark().isEmpty()) {
                pinyin = Pinyin.toPinyin(bean.getNickname(), "");
            } else {
                pinyin = Pinyin.toPinyin(bean.getRemark(), "");
            }

            String letter = TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase();
            // 正则判断首字母是否是英文字母
            if (letter.matches("[0-9]")) {
                letter = "☆";
            } else if (!letter.matches("[A-Z]")) {
                letter = "#";
            }
            bean.setPinyin(pinyin);
            bean.setLetter(letter);
            bean.setLetterItem(false);
        }
        Collections.sort(datas, new PinyinComparator1());
        String currentLetter = null;
        int[] letters = null;
        for (int i = 0; i < size; i++) {
            FollowFansBean.ListBean bean = datas.get(i);
            if (!TextUtils.equals(currentLetter, bean.getLetter())) {
                currentLetter = bean.getLetter();
                bean.setLetterItem(true);
                if (letters != null) {
                    letters[1] = i;
                }
                letters = new int[]{i, -1};
                letterMap.put(currentLetter, letters);
            }
        }
        this.datas1 = datas;
        return getLetters(letterMap);
    }

    // # 排在最后
    class LetterComparator implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            // "#" sorts after every other letter; all other letters use String.compareTo, so "☆"
            // comes after Z.
            if (TextUtils.equals(lhs, "#")) {
                return 1;
            } else if (TextUtils.equals(rhs, "#")) {
                return -1;
            }

            return lhs.compareTo(rhs);
        }
    }

    class PinyinComparator implements Comparator<ContactSortBean> {

        @Override
        public int compare(ContactSortBean o1, ContactSortBean o2) {
            // Two "#" entries compare equal; otherwise "#" goes last and other letters use
            // String.compareTo.
            if (TextUtils.equals(o1.getLetter(), "#")) {
                return TextUtils.equals(o2.getLetter(), "#") ? 0 : 1;
            } else if (TextUtils.equals(o2.getLetter(), "#")) {
                return -1;
            }

            return o1.getLetter().compareTo(o2.getLetter());
        }
    }

    class PinyinComparator1 implements Comparator<FollowFansBean.ListBean> {

        @Override
        public int compare(FollowFansBean.ListBean o1, FollowFansBean.ListBean o2) {
            // Same ordering as PinyinComparator, applied to follow entries.
            if (TextUtils.equals(o1.getLetter(), "#")) {
                return TextUtils.equals(o2.getLetter(), "#") ? 0 : 1;
            } else if (TextUtils.equals(o2.getLetter(), "#")) {
                return -1;
            }

            return o1.getLetter().compareTo(o2.getLetter());
        }
    }
}
