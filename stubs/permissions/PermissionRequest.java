package permissions;

/**
 * Stand-in for the permission request type that the merged DispatchMapper's permission cases
 * (PermissionTools.resetExplainPopupFlags / resetPopupFlags, PermissionDescription.onExplainRequest)
 * take, as the app's build named it; no served artifact holds it and the code calls no member of it.
 */
public final class PermissionRequest {
}
