/*
 * Declares the home presenter type, which has no methods.
 */
package com.app.chuanghehui.ui.activity.home

interface HomePresenter {

}
