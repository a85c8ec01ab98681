/*
 * Stand-in for the permissions wrapper library's callback.
 */
package lolodev.permissionswrapper.callback;

public interface OnRequestPermissionsCallBack {
    void onGrant();

    void onDenied(String permission);
}
