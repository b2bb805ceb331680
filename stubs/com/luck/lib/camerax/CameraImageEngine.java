package com.luck.lib.camerax;

/**
 * Stand-in for PictureSelector's camerax image engine (io.github.lucksiege camerax is not served
 * at the version used); only StorageUtils.imageEngine's type names it.
 */
public interface CameraImageEngine {
}
