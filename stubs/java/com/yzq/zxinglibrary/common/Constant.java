// Stand-in for com.github.yuzhiqiang1993:zxing (JitPack only, not served): the members this app calls.
package com.yzq.zxinglibrary.common;

public class Constant {
    public static final String INTENT_ZXING_CONFIG = "zxingConfig";
    public static final String CODED_CONTENT = "codedContent";
}
