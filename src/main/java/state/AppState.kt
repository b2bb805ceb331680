package state

/** Process-wide state of the dashboard's permission guide. */
object AppState {
    /** Reward ads closed without a reward since the guide last opened. */
    var permissionAdCloseCount: Int = 0

    /** True once the user has closed the permission guide panel. */
    var guideDismissed: Boolean = false
}
