package com.app.chuanghehui.event

class ValidHolder(val valid:Boolean?=null)
