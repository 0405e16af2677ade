/*
 * Empty marker interface that presenters here implement without adding members.
 */
package com.app.chuanghehui.ui.activity.study.contact

interface BasePresenter{

}
