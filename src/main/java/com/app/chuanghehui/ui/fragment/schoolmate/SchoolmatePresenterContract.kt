/*
 * Empty interface that SchoolmatePresenter2 implements; it declares no methods.
 */
package com.app.chuanghehui.ui.fragment.schoolmate

interface SchoolmatePresenterContract {

}
