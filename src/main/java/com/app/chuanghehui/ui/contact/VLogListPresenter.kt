/*
 * Marker interface with no members, implemented by VLogListPresenterImpl.
 */
package com.app.chuanghehui.ui.contact

interface VLogListPresenter {

}
