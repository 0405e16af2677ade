/*
 * Empty marker interface that the column course presenter implements.
 */
package com.app.chuanghehui.ui.activity.column.contact

interface ColumnCoursePresenter
