// Stand-in for the Umeng/agoo Meizu push channel (org.android.agoo.mezu, not in the served push 6.0.1): the members this app calls.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receiver for the Meizu push service's broadcasts; without the Meizu channel there is nothing to handle. */
public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
