/*
 * Requests Android runtime permissions and routes each system result back to the callback that
 * asked for it. askForPermission either reports success at once or caches a PermissionRequest in a
 * static list and asks the system using that request's code. The activity must forward its result
 * to onRequestPermissionResult, which finds the cached request by code, calls granted or refused,
 * and drops it. The static list is shared by all callers, and the other helpers check single
 * permissions or a base pair.
 */
package com.melredor.sdk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.melredor.sdk.MLSDK;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionManager {
    static final String tag = PermissionManager.class.getSimpleName();

    /**
     * Pending requests waiting for a system result; an entry is added before the prompt and
     * removed once its result is handled, so a result that never arrives leaves its entry here.
     */
    private static ArrayList<PermissionRequest> requests = new ArrayList<>();

    private static PermissionCallback defaultCallback = new DefaultPermissionCallback();

    /**
     * 思路 将 requestPermission 时的 requestCode 缓存下来，在 onRequestPermission 回调中根据 requestCode 去获取相应的回调
     */

    /**
     * @param ctx
     * @param permission 权限名称
     * @param callback   权限请求结果回调
     */
    public static void askForPermission(Activity ctx, String permission, PermissionCallback callback) {
        askForPermission(ctx, new String[]{permission}, callback);
    }

    /**
     * @param ctx
     * @param permissions 权限名称列表
     * @param callback    权限请求结果回调
     */
    public static void askForPermission(Activity ctx, String[] permissions, PermissionCallback callback) {
        if (callback == null) {
            // 未传递结果回调，不执行权限申请的流程
            return;
        }

        // An empty permissions array passes this check, so the callback hears granted without any
        // prompt.
        boolean allPermissionAllow = hasPermission(ctx, permissions);
        if (allPermissionAllow) {
            // 已有所有权限，回调授权成功结果。
            callback.permissionGranted();
        } else {
            PermissionRequest request = new PermissionRequest(new ArrayList<>(Arrays.asList(permissions)), callback);

            // Cached before the prompt so the result handler can match the returned code back to
            // this callback.
            requests.add(request);
            ActivityCompat.requestPermissions(ctx, permissions, request.getRequestCode());
        }

    }

    public static boolean checkBasePermission(Activity activity) {
        // A null activity is only logged; below Android M the method still returns true, otherwise
        // checkPermission throws.
        if (activity == null) {
            Log.e(tag, "activity is null");
        }
        // 对于 android 系统版本 <6.0 的，默认通过权限校验。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE must be granted, and the second is not
        // checked once the first fails.
        return checkPermission(activity, Manifest.permission.READ_PHONE_STATE)
                && checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkPermission(Activity activity, String permission) {
        if (activity == null) {
            throw new RuntimeException("permission context is null");
        }

        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检测所有的权限是否都已授权
     *
     * @param activity       上下文
     * @param permissionList 权限列表
     * @return 授权是否成功
     */
    public static boolean hasPermission(Activity activity, String[] permissionList) {
        for (String permission : permissionList) {
            int checkSelfPermissionResult = ContextCompat.checkSelfPermission(activity, permission);
            if (checkSelfPermissionResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * 在 activity 的 onRequestPermissionResult 方法中调用该方法，该方法内部继续决定调用权限通过或者失败。
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // A probe carrying only the code; the lookup finds the cached entry only if
        // PermissionRequest equality matches it against the request made with that code.
        PermissionRequest request = new PermissionRequest(requestCode);

        if (requests.contains(request)) {
            request = requests.get(requests.indexOf(request));
            if (request.getPermissionCallback() != null) {
                // An empty grantResults array (the request was interrupted) is treated as refused.
                if (verifyPermissions(grantResults)) {
                    request.getPermissionCallback().permissionGranted();
                } else {
                    request.getPermissionCallback().permissionRefused();
                }
            }

            // 移除掉缓存
            requests.remove(request);
        }
    }

    /**
     * 检测是否全部授权
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // 判断所有权限被授予
        for (int result : grantResults) {
            // Example: {GRANTED, DENIED} stops at the second entry and returns false.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        // Reached only when no entry was denied, so the length test alone decides the case of an
        // empty array.
        return grantResults.length > 0;
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermission() {
        // Asks only for READ_PHONE_STATE against the SDK's stored context, with the result going
        // to the default callback.
        PermissionManager.askForPermission(MLSDK.getInstance().getContext(),
                new String[]{Manifest.permission.READ_PHONE_STATE}, defaultCallback);
    }

}
