package com.app.chuanghehui.download;

class DownLoadPlaceholder {
}
