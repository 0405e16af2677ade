/*
 * Wraps the initializer's result in a WeakReference at construction; property reads return null
 * once it is collected.
 */
package com.app.chuanghehui.Tools

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakDelegate<T>(initializer: () -> T){
    private var reference = WeakReference<T>(initializer())

    operator fun getValue(thisRef:Any?, property: KProperty<*>): T? {
        return reference.get()
    }
}
