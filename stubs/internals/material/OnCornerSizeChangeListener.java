package internals.material;

/** Stand-in for MaterialShapeDrawable.OnCornerSizeChangeListener (not in the served Material 1.11). */
public interface OnCornerSizeChangeListener {
    void onCornerSizeChange(float cornerSize);
}
