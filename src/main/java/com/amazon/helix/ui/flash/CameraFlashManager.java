/*
 * Reads and switches the torch through the camera source, reached through the fragment's builder
 * on every call. turnFlashOn acts only when isFlashOff reports true, and turnFlashOff only when
 * isFlashOn does, so any other mode is left as it is. isCameraSetup is the null check that guards
 * that chain of getters.
 */
package com.amazon.helix.ui.flash;

import android.hardware.Camera;

import com.amazon.helix.ui.workflow.CameraFragment;

/**
 * Manage the state of the camera flash.
 */
public class CameraFlashManager {
    private CameraFragment cameraFragment;

    public CameraFlashManager(CameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    public boolean isFlashOn() {
        return cameraFragment.getmCameraSourceBuilder().getmCameraSource().getFlashMode()
                == Camera.Parameters.FLASH_MODE_TORCH;
    }

    public boolean isFlashOff() {
        return cameraFragment.getmCameraSourceBuilder().getmCameraSource().getFlashMode()
                == Camera.Parameters.FLASH_MODE_OFF;
    }

    public void turnFlashOn() {
        if (isFlashOff()) {
            cameraFragment.getmCameraSourceBuilder().getmCameraSource().setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
    }

    public void turnFlashOff() {
        if (isFlashOn()) {
            cameraFragment.getmCameraSourceBuilder().getmCameraSource().setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    /**
     * This checks only the fragment and its builder; the camera source returned by the builder is
     * not checked, so the flash methods can still fail when it is absent.
     */
    public boolean isCameraSetup() {
        return cameraFragment != null && cameraFragment.getmCameraSourceBuilder() != null;
    }
}
