package com.app.chuanghehui.event

/**暂时无任何数据*/
class OrderInfo
