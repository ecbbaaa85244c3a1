// Stand-in for XXPermissions' request fragment: a headless android.app.Fragment that asks the system
// for the missing permissions and hands the answer to the OnPermissionCallback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    public static final String TAG = "XXPermissions";
    static final int REQUEST_CODE = 1024;
    private List<String> requested;
    private List<String> missing;
    private OnPermissionCallback callback;

    static void start(Activity activity, List<String> requested, List<String> missing, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.requested = new ArrayList<>(requested);
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system without a request: nothing to ask.
            finish();
            return;
        }
        String[] names = new String[missing.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = XXPermissions.systemName(missing.get(i));
        }
        requestPermissions(names, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : requested) {
            String name = XXPermissions.systemName(permission);
            boolean ok = XXPermissions.granted(getActivity(), permission);
            for (int i = 0; !ok && i < permissions.length && i < grantResults.length; i++) {
                ok = name.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (ok) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !shouldShowRequestPermissionRationale(name);
            }
        }
        OnPermissionCallback answer = callback;
        callback = null;
        finish();
        if (denied.isEmpty()) {
            answer.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            answer.onGranted(granted, false);
        }
        answer.onDenied(denied, never);
    }

    private void finish() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
