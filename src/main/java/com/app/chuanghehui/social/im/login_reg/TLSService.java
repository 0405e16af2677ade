package com.app.chuanghehui.social.im.login_reg;

import android.content.Context;

/**
 * IM 账号服务：记下应用上下文和上一次登录的错误码（签名由服务端随登录信息下发）
 */
public class TLSService {

    private static TLSService instance;

    private Context context;
    private int lastErrno = -1;

    private TLSService() {
    }

    public static synchronized TLSService getInstance() {
        if (instance == null) {
            instance = new TLSService();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public int getLastErrno() {
        return lastErrno;
    }

    public void setLastErrno(int lastErrno) {
        this.lastErrno = lastErrno;
    }
}
