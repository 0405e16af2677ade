/*
 * Declares a receiver that adds nothing to MeizuPushReceiver and behaves exactly like it.
 */
package com.app.chuanghehui.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {


}
