/*
 * Checks Android runtime permissions for location, storage and camera, and asks the user for any
 * that are missing. Most methods call checkSelfPermission first. If the permission is not granted,
 * they call requestPermissions and return false at once. The user's answer arrives later through
 * the activity's result callback, so false means "not granted yet" and the caller has to check
 * again after that callback. Below API 23 nothing is checked or requested and every check returns
 * true.
 */
package com.app.chuanghehui.commom.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

object PermissionUtils {


    /**
     * Runtime grants and the checkSelfPermission and requestPermissions calls exist only from API
     * 23 (M), so each method uses this guard to skip straight to "granted" on older devices.
     */
    private val shouldCheckPermissions: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * Returns true if coarse location is held or the API level is below 23. Otherwise it starts
     * the request without waiting for the user and returns false.
     */
    fun checkCoarseLocation(activity: Activity): Boolean {
        if (shouldCheckPermissions) {
            val permissionCheck = activity.checkSelfPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Every request in this object uses request code 86, so the activity's result
                // callback receives the same code whichever method asked.
                activity.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                        86)
                return false
            }
        }
        return true
    }

    fun checkFineLocation(activity: Activity): Boolean {
        if (shouldCheckPermissions) {
            val permissionCheck = activity.checkSelfPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        86)
                return false
            }
        }
        return true
    }

    /**
     * Needs both coarse and fine location. Unlike the other checks, it never requests anything, so
     * a false result here shows no dialog.
     */
    fun checkLocationPermissions(activity: Activity):Boolean{
        if (shouldCheckPermissions) {
            val permState1 = activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            val permState2 = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            // Both states are read before either is tested, but a denied coarse permission returns
            // before the fine one is looked at.
            if(permState1 != PackageManager.PERMISSION_GRANTED) return false
            if(permState2 != PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }

    /**
     * Asks for storage, phone state and camera together without checking any of them first. It
     * returns nothing, so the result is seen only in the activity's callback.
     */
    fun requestAllPermissions(activity: Activity) {
        if (shouldCheckPermissions) {
            activity.requestPermissions(
                    arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CAMERA),
                    86)
        }
    }

    /**
     * 检查读取权限
     *
     *
     * 如果没有权限则申请
     *
     */
    fun checkReadStorage(activity: Activity): Boolean {
        if (shouldCheckPermissions) {
            val permissionCheck = activity.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        86)
                return false
            }
        }
        return true
    }

    /**
     * 检查读写权限
     *
     *
     * 如果没有权限则申请
     *
     */
    fun checkReadWriteStorage(activity: Activity): Boolean {
        if (shouldCheckPermissions) {
            val permissionCheck = activity.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE)
            // If either permission is missing, both are requested together. For example, with read
            // granted and write denied, the dialog request still lists read and write.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                        arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        86)
                return false
            }
        }
        return true
    }

    /**
     * 检测写入sdcard的权限
     *
     *
     * 如果没有权限则申请
     *
     */
    fun checkWriteStorage(activity: Activity): Boolean {
        if (shouldCheckPermissions) {
            val permissionCheck = activity.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        86)
                return false
            }
        }
        return true
    }

    /**
     * Same pattern as the other single-permission checks, applied to the camera.
     */
    fun checkCamera(activity: Activity): Boolean {
        if (shouldCheckPermissions) {
            val permissionCheck = activity.checkSelfPermission(
                    Manifest.permission.CAMERA)
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                        arrayOf(Manifest.permission.CAMERA),
                        86)
                return false
            }
        }
        return true
    }
}
