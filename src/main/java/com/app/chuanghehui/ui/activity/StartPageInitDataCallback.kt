package com.app.chuanghehui.ui.activity

class StartPageInitDataCallback(val activity: StartPageActivity)
