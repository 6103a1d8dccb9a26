package com.Garbemex.AppsLocker;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin receiver named by SettingActivity. While it is active the app can't be
 * uninstalled; granting and removing go through the system's device-policy service.
 */
public class MyAdmin extends DeviceAdminReceiver {

}
