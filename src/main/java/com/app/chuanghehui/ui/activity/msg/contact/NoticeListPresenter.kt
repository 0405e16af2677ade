/*
 * Interface with no members; notice loading is exposed only on the implementation.
 */
package com.app.chuanghehui.ui.activity.msg.contact

interface NoticeListPresenter {
}
