package com.app.chuanghehui.ui.activity.social.view

interface PlainView
