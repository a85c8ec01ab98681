/*
 * Stand-in for the permissions wrapper library: asks the system for the permissions that are not
 * granted yet, through a fragment without a view that receives the answer, and reports onGrant()
 * when all are granted and onDenied(permission) for each one refused.
 */
package lolodev.permissionswrapper.wrapper;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;

public class PermissionWrapper {
    private FragmentActivity activity;
    private String[] permissions;
    private OnRequestPermissionsCallBack callBack;

    public void request() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.onGrant();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callBack = callBack;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission_wrapper").commit();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        OnRequestPermissionsCallBack callBack;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            boolean granted = true;
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    callBack.onDenied(names[i]);
                }
            }
            if (granted) {
                callBack.onGrant();
            }
            permissions = null;
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    public static class Builder {
        private PermissionWrapper wrapper = new PermissionWrapper();

        public Builder(FragmentActivity activity) {
            wrapper.activity = activity;
        }

        public Builder addPermissions(String[] permissions) {
            wrapper.permissions = permissions;
            return this;
        }

        public Builder addRequestPermissionsCallBack(OnRequestPermissionsCallBack callBack) {
            wrapper.callBack = callBack;
            return this;
        }

        public PermissionWrapper build() {
            return wrapper;
        }
    }
}
