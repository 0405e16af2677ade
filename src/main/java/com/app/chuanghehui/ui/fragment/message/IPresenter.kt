/*
 * Declares no members; MessageLoader implements it purely as a common type.
 */
package com.app.chuanghehui.ui.fragment.message

interface IPresenter {

}
