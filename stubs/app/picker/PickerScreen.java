package app.picker;

/** Stand-in for a PictureSelector screen as the app's build reached it: told the outcome of its permission request. */
public interface PickerScreen {
    void onPermissionsGranted();

    void onPermissionsDenied(String[] permissions);
}
