package com.app.chuanghehui.social.im.service;

import android.content.Context;

import com.app.chuanghehui.social.im.login_reg.TLSService;

/**
 * IM 账号业务初始化
 */
public class TlsBusiness {

    private TlsBusiness() {
    }

    public static void init(Context context) {
        TLSService.getInstance().init(context);
    }
}
