/*
 * Gates an action on runtime permissions: checkPermission runs the callback at once only when
 * every listed permission is already granted, and otherwise asks for the whole list, through an
 * explanation dialog first when a rationale is due. This helper never runs the callback after a
 * request; the grant result goes to the activity's onRequestPermissionsResult under
 * PERMISSION_REQUEST_CODE. The settings dialog is public and separate, and it sends the user to
 * the app's own details page under PERMISSION_SETTING_CODE.
 */
package com.dorririx

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Process-wide singleton. Each dialog is built anew unless it is showing, so its button handlers
 * act for the activity and permission list of the call that shows it.
 */
object PermissionHelper {
    /**
     * Passed to requestPermissions, so the activity must match this value when it handles the
     * permission result.
     */
    const val PERMISSION_REQUEST_CODE = 100
    /**
     * Returned to the activity's onActivityResult when the user comes back from the settings page.
     */
    const val PERMISSION_SETTING_CODE = 101

    /**
     * Kept between calls only so isShowing can be tested, so a second call while a dialog is
     * visible shows nothing new.
     */
    private var permissionExplainDialog : AlertDialog? = null
    private var permissionSettingDialog : AlertDialog? = null

    /**
     * An empty list leaves permissionGranted true, so the callback runs at once. The loop does not
     * stop at the first denial, and any one denied permission sends the whole list on to a
     * request.
     */
    fun checkPermission(activity: AppCompatActivity, permissionList: Array<String>, callBack: Runnable){
        var permissionGranted = true
        for (item in permissionList){
            if (ContextCompat.checkSelfPermission(activity, item) != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false
            }
        }
        if (permissionGranted){// 检测权限通过
            callBack.run()
        } else {
            startRequestPermission(activity, permissionList)
        }
    }

    private fun startRequestPermission(activity: AppCompatActivity, permissionList: Array<String>){
        // One request or one explanation for the whole list. A rationale is due after an earlier
        // denial without "don't ask again"; the explanation dialog then asks before requesting.
        if (permissionList.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            showPermissionExplainDialog(activity, permissionList)
        } else {
            requestPermission(activity, permissionList)
        }
    }

    private fun requestPermission(activity: AppCompatActivity, permissionList: Array<String>){
        ActivityCompat.requestPermissions(activity, permissionList, PERMISSION_REQUEST_CODE)
    }

    private fun showPermissionExplainDialog(activity: AppCompatActivity, permissionList: Array<String>){
        // The test is true both when no dialog exists yet and when the previous one was dismissed,
        // so the dialog is rebuilt in either case.
        if (permissionExplainDialog?.isShowing != true){
            permissionExplainDialog = AlertDialog.Builder(activity)
                    .setTitle("权限申请")
                    .setMessage("您刚才拒绝了相关权限，但是现在应用需要这个权限，点击确定申请权限，点击取消将无法使用该功能")
                    .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, _ ->
                        requestPermission(activity, permissionList)
                        // Both buttons end with cancel, so the dialog stops showing and the next
                        // call builds a fresh one.
                        dialog.cancel()
                    })
                    .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() })
                    .create()
        }
        // A dialog still showing from an earlier call is not shown again.
        if (permissionExplainDialog != null && permissionExplainDialog?.isShowing != true){
            permissionExplainDialog?.show()
        }
    }

    fun showPermissionSettingDialog(activity: AppCompatActivity){
        if (permissionSettingDialog?.isShowing != true) {
            permissionSettingDialog = AlertDialog.Builder(activity)
                    .setTitle("权限设置")
                    .setMessage("您刚才拒绝了相关的权限，请到应用设置页面更改应用的权限")
                    .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, _ ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // Builds a URI of the form package:<packageName>, which opens this app's
                        // own details page rather than the general settings list.
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                        // The user may change nothing on that page, so permissions need checking
                        // again when the result comes back.
                        activity.startActivityForResult(intent, PERMISSION_SETTING_CODE)
                        dialog.cancel()
                    })
                    .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() })
                    .create()
        }
        if (permissionSettingDialog != null && permissionSettingDialog?.isShowing != true){
            permissionSettingDialog?.show()
        }
    }
}
