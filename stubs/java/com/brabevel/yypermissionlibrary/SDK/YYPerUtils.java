// Stand-in for the maker's unserved permission library: storage permission through the platform's
// runtime permissions, and the overlay permission through Settings.canDrawOverlays.
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class YYPerUtils {

    private static final String[] SD_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context;
    }

    /**
     * Answers true at once when reading and writing external storage are granted; otherwise asks
     * for them (from an Activity) and answers false with the reason.
     */
    public static void sdThree(Context context, String reason, OnPerListener listener) {
        for (String permission : SD_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, SD_PERMISSIONS, 1);
                }
                listener.result(false, reason);
                return;
            }
        }
        listener.result(true, "");
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + sContext.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }
}
