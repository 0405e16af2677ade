/*
 * Declares an empty listener interface for the home package.
 */
package com.app.chuanghehui.ui.activity.home.contract

interface HomeListener {
}
