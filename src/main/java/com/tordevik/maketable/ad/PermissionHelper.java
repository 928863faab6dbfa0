/*
 * Decides whether a set of runtime permissions is usable and, if not, sends the user to one of
 * three dialogs: the all-files-access screen, the app settings page, or an in-app request dialog.
 * checkPermissions drives this by reading a per-key flag in the shared preferences file "data",
 * which markRequested sets once the request dialog reports a result. Missing-permission checks all
 * go through isPermissionMissing, which on Android 11 and later treats read, write and manage
 * external storage as the single all-files-access grant. Callers pass description as an array
 * parallel to permissions, indexed the same way.
 */
package com.tordevik.maketable.ad;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import com.tordevik.maketable.view.PermissionDialog;

public abstract class PermissionHelper {
    /**
     * 检查权限，未获取，则弹窗给权限
     *
     * @return 是否已获取所有权限
     */
    public static boolean checkPermissions(Context context, String key, String[] permissions, PermissionCallback callback, String[] description) {
        // Android 11+ (API 30+)兼容：先检查“所有文件访问权限”
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11+, any missing storage-manager permission ends the check here, before
            // the request flag is read, so the steps below run only with those permissions
            // granted.
            for (String permission : permissions) {
                if (isStorageManagerPermission(permission, Build.VERSION.SDK_INT)) {
                    if (isPermissionMissing(context, permission)) {
                        showAllFilesAccessDialog(context);
                        return false;
                    }
                }
            }
        }

        // Once a first request has been answered, a still-missing permission leads either to the
        // settings page or to the request dialog again, and both paths return false.
        if (wasRequested(context, key)) {
            if (!allPermissionsGranted(context, permissions)) {
                // isPermanentlyDenied returns true only when no storage-manager permission is
                // missing and every other missing one still allows a rationale; otherwise the user
                // is sent to system settings with a list of what is missing.
                if (!isPermanentlyDenied(context, permissions)) {
                    String needAccess = "";
                    // description[i] must exist for each index of permissions; each missing
                    // permission adds its own line, so two missing permissions give two lines
                    // followed by the settings hint.
                    for (int i = 0; i < permissions.length; i++) {
                        if (isPermissionMissing(context, permissions[i]))
                            needAccess += description[i] + "\n";
                    }

                    // getAppName returns null on failure, which prints as the text null in this
                    // message.
                    showSettingsDialog(context, needAccess + "请在设置-应用-" + PrivacyHelper.getAppName(context) + "-权限中开启需要的权限");
                } else {
                    requestPermissionsDialog(permissions, context, key, callback, description);
                }
                return false;
            }
        } else {
            // 第一次申请，如果权限都拥有了，则继续起应用。如果权限没有完全拥有，则弹窗管理器提示用户申请权限
            if (!allPermissionsGranted(context, permissions)) {
                // On a first run nothing is flagged yet, so the in-app dialog is shown, and the
                // flag is set only when that dialog reports a result.
                requestPermissionsDialog(permissions, context, key, callback, description);
                return false;
            }
        }
        return true;
    }

    /**
     * The positive button opens this package's app details settings page; the negative button only
     * dismisses.
     */
    public static void showSettingsDialog(Context context, String needAccess) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("权限申请");
        builder.setMessage(needAccess);
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Together with setCanceledOnTouchOutside, neither back nor outside taps can close the
        // dialog, so only the two buttons can.
        builder.setCancelable(false);
        Dialog settingsDialog = builder.create();
        settingsDialog.setCanceledOnTouchOutside(false);
        settingsDialog.show();

    }

    /**
     * Lists only a missing WRITE_EXTERNAL_STORAGE entry; other permissions in the array are not
     * listed, so the list passed to the dialog can be empty.
     */
    public static void requestPermissionsDialog(String[] permissions, Context context,
                                               String key, PermissionCallback callback, String[] description) {
        PermissionDialog dialog = new PermissionDialog(context, 2131821760);
        dialog.show();
        List<PermissionItem> list = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Below Android 11 this checks the runtime grant; on 11+ isPermissionMissing checks
            // all-files access instead.
            if(permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && isPermissionMissing(context, permissions[i])){
                PermissionItem item = new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,"存储",description[i],2131558732);
                list.add(item);
            }
        }
        dialog.showPermissions(list);
        // On any result the key is marked as requested before the dialog's list goes to callback,
        // so callback must be non-null.
        dialog.setDialogListener(new ResultCallback() {
            @Override
            public void onResult(boolean dismiss, List result) {
                markRequested(context, key); // 标记已申请过权限
                callback.onPermissionsResult(result);
            }
        });
    }

    /**
     * Returns false at the first missing permission, and true for an empty array.
     */
    public static boolean allPermissionsGranted(Context context, String[] permissionsToCheck) {
        for (int i = 0; i < permissionsToCheck.length; i++) {
            if (isPermissionMissing(context, permissionsToCheck[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false as soon as a storage-manager permission is missing or another missing
     * permission has no rationale to show, and true otherwise, including for an empty array. The
     * cast requires context to be an Activity whenever a non-storage permission is missing.
     */
    public static boolean isPermanentlyDenied(Context context, String[] permissionsToCheck) {
        for (int i = 0; i < permissionsToCheck.length; i++) {
            if (isStorageManagerPermission(permissionsToCheck[i], Build.VERSION.SDK_INT)) {
                if (isPermissionMissing(context, permissionsToCheck[i]))
                    return false;
            } else {
                if (isPermissionMissing(context, permissionsToCheck[i]) && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissionsToCheck[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads the flag markRequested writes to preferences file data; an unknown key reads as false.
     */
    public static boolean wasRequested(Context context, String key) {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * On Android 11+ read, write and manage storage all map to
     * Environment.isExternalStorageManager; any other permission counts as missing only if it is
     * still required for this device and target and is not granted.
     */
    public static boolean isPermissionMissing(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isStorageManagerPermission(permission, Build.VERSION.SDK_INT)) {
            return !Environment.isExternalStorageManager();
        }
        return isPermissionRequiredFor(permission, Build.VERSION.SDK_INT, context.getApplicationInfo().targetSdkVersion)
                && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * WRITE is required only when the device or target SDK is below Android 11, READ only when
     * either is below Android 13, and any other permission always; device 34 with target 34 makes
     * READ not required. Called from isPermissionMissing, storage permissions reach here only
     * below Android 11, where both return true.
     */
    public static boolean isPermissionRequiredFor(String permission, int sdkInt, int targetSdkVersion) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return sdkInt < Build.VERSION_CODES.R || targetSdkVersion < Build.VERSION_CODES.R;
        }
        return !Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || sdkInt < Build.VERSION_CODES.TIRAMISU || targetSdkVersion < Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * 标记已经申请过权限
     */
    public static void markRequested(Context context, String key) {
        // commit writes synchronously and returns once the write is done.
        context.getSharedPreferences("data", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, true)
                .commit();
    }

    /**
     * 兼容 R+ “所有文件访问权限”授权流程
     */
    public static void showAllFilesAccessDialog(Context context) {
        // Opens this app's all-files-access page; if no activity handles it, falls back to the
        // general all-files-access list, and then to a toast.
        new AlertDialog.Builder(context)
                .setTitle("所有文件访问权限")
                .setMessage("为读取和管理手机中的 Excel 文档及旧版保存的文件，请在接下来的系统页面开启本应用的“允许管理所有文件”开关。开启后返回应用，再次点击原来的操作即可继续。")
                .setPositiveButton("去开启", (dialog, which) -> {
                    Intent intent = new Intent(
                            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + context.getPackageName())
                    );
                    // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent fallbackIntent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        if (!(context instanceof Activity)) {
                            fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        try {
                            context.startActivity(fallbackIntent);
                        } catch (ActivityNotFoundException e1) {
                            Toast.makeText(context,
                                    "无法打开授权页面，请在系统设置的特殊应用权限中查找“所有文件访问权限”",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Below Android 11 nothing counts as a storage-manager permission; from 11 on, read, write and
     * the manage-storage string all do.
     */
    public static boolean isStorageManagerPermission(String permission, int sdkInt) {
        if (sdkInt < Build.VERSION_CODES.R) return false;
        return Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                ||"android.permission.MANAGE_EXTERNAL_STORAGE".equals(permission);
    }

    /**
     * Receives the list the request dialog passes back with its result.
     */
    public interface PermissionCallback {
        void onPermissionsResult(List<PermissionItem> notGrantedPermissions);
    }

    /**
     * One entry of the request dialog: permission name, title, detail text, and an int id the
     * dialog reads through getSourceId.
     */
    public static class PermissionItem {
        private String perStr;
        private int sourceId;
        private String title, detail;

        public PermissionItem(String perStr, String title, String detail, int sourceId) {
            this.perStr = perStr;
            this.sourceId = sourceId;
            this.title = title;
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }

        public int getSourceId() {
            return sourceId;
        }

        public String getTitle() {
            return title;
        }
    }
}
