package com.app.chuanghehui.event

/** 修改了好友备注 */
class ExamInfo
