/*
 * Requests Android runtime permissions by group. permissionsOf keeps the manifest's requested
 * permissions whose group groupOf knows, which is the microphone or storage. Both request methods
 * ask only for permissions that are not yet granted. onRequestPermissionsResult sorts the system's
 * answer into exactly one listener call. The request methods only open the system dialog, so the
 * activity or fragment must pass its own permission result on to onRequestPermissionsResult.
 */
package com.misavo.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the app's dangerous permissions by group (the microphone, storage) and tells the
 * listener how it went.
 */
public class PermissionUtil {

    public interface OnPermissionsListener {
        void onPermissionsSucceed();

        void onPermissionsForbidden(String[] permissions, int[] grantResults, ArrayList<String> bannedPermissions);

        void onPermissionsDenied(String[] permissions, int[] grantResults, ArrayList<String> deniedPermissions);

        void onPermissionsOwned();
    }

    /** The permissions of the groups that the app's manifest asks for. */
    static String[] permissionsOf(Activity activity, String[] groups) {
        List<String> permissions = new ArrayList<>();
        try {
            // Reads what the app's manifest requests, so a group the manifest never asks for
            // yields an empty array.
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (int i = 0; requested != null && i < requested.length; i++) {
                for (String group : groups) {
                    // A permission is added once for each matching entry in groups, so naming a
                    // group twice adds its permissions twice.
                    if (group.equals(groupOf(requested[i]))) {
                        permissions.add(requested[i]);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the error is logged and whatever was
            // collected (nothing) is returned.
            e.printStackTrace();
        }
        return permissions.toArray(new String[0]);
    }

    /**
     * Any permission not listed maps to null, so it never matches a group.
     */
    static String groupOf(String permission) {
        switch (permission) {
            case android.Manifest.permission.RECORD_AUDIO:
                return android.Manifest.permission_group.MICROPHONE;
            case android.Manifest.permission.READ_EXTERNAL_STORAGE:
            case android.Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return android.Manifest.permission_group.STORAGE;
            default:
                return null;
        }
    }

    /** Whether every permission of the groups is granted; if not, asks for them. */
    public static boolean checkRequestByGroupName(Activity activity, String[] groups, int requestCode) {
        String[] permissions = permissionsOf(activity, groups);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Returns true without prompting when nothing is missing, which includes the case where no
        // permission matched the groups.
        if (missing.isEmpty()) {
            return true;
        }
        // Returns false at once; the answer arrives later in the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /** Asks for the groups' permissions through the fragment, or tells that they are owned. */
    public static void requestByGroupName(Activity activity, Fragment fragment, String[] groups, int requestCode, OnPermissionsListener listener) {
        String[] permissions = permissionsOf(activity, groups);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Owned is reported at once; otherwise the listener hears nothing until the fragment's
            // result is passed on.
            listener.onPermissionsOwned();
        } else {
            // Requested through the fragment, so the system's answer goes to the fragment's
            // onRequestPermissionsResult and not the activity's.
            fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    /** Sorts the answer: all granted, or denied (may ask again), or forbidden (asked not to). */
    public static void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults,
                                                  OnPermissionsListener listener, boolean showTip) {
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> banned = new ArrayList<>();
        // Bounded by both arrays, so arrays of different lengths cannot index past either one.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // After a refusal this returns false when the user chose not to be asked again, so
                // such a permission is counted as banned rather than denied.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    denied.add(permissions[i]);
                } else {
                    banned.add(permissions[i]);
                }
            }
        }
        // Forbidden takes priority: one banned permission reports forbidden even if the others
        // were only denied.
        if (!banned.isEmpty()) {
            listener.onPermissionsForbidden(permissions, grantResults, banned);
        } else if (!denied.isEmpty() || grantResults.length == 0) {
            listener.onPermissionsDenied(permissions, grantResults, denied);
        } else {
            listener.onPermissionsSucceed();
        }
    }
}
