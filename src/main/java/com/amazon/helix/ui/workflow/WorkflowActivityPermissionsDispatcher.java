/*
 * Runs the camera and vibration actions of WorkflowActivity only after Android runtime permission
 * checks. Each WithPermissionCheck method runs its action at once when the permission is already
 * held. Otherwise it asks the system for the permission, tagged with a request code. For the
 * camera, a rationale is shown first when the platform says one is due. The activity must pass its
 * permission results to onRequestPermissionsResult, which matches the code and runs the action
 * again once the permission is granted.
 */
package com.amazon.helix.ui.workflow;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WorkflowActivityPermissionsDispatcher {
    /**
     * The two request codes must differ, since they are the only way onRequestPermissionsResult
     * tells the vibration and camera flows apart.
     */
    private static final int REQUEST_GENERATEPOSITIVEVIBRATIONSCANFEEDBACK = 0;

    private static final int REQUEST_REQUESTCAMERAPERMISSION = 1;

    private static final String[] PERMISSION_GENERATEPOSITIVEVIBRATIONSCANFEEDBACK = new String[]{"android.permission.VIBRATE"};

    private static final String[] PERMISSION_REQUESTCAMERAPERMISSION = new String[]{"android.permission.CAMERA"};

    private WorkflowActivityPermissionsDispatcher() {
    }

    static void requestCameraPermissionWithPermissionCheck(WorkflowActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
            target.requestCameraPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
            // The rationale gets a request object: its proceed asks for the camera permission with
            // the same code, and its cancel calls finishWithoutCamera.
            target.showRationaleForCamera(new WorkflowActivityRequestCameraPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
        }
    }

    static void generatePositiveVibrationScanFeedbackWithPermissionCheck(WorkflowActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GENERATEPOSITIVEVIBRATIONSCANFEEDBACK)) {
            target.generatePositiveVibrationScanFeedback();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GENERATEPOSITIVEVIBRATIONSCANFEEDBACK, REQUEST_GENERATEPOSITIVEVIBRATIONSCANFEEDBACK);
        }

    }

    static void onRequestPermissionsResult(WorkflowActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GENERATEPOSITIVEVIBRATIONSCANFEEDBACK:
                // A denied vibration request is dropped with no callback, unlike the camera case
                // below.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.generatePositiveVibrationScanFeedback();
                }
                break;
            case REQUEST_REQUESTCAMERAPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraPermission();
                } else {
                    target.finishWithoutCamera();
                }
                break;
            default:
                // do nothing
        }
    }

    private static final class WorkflowActivityRequestCameraPermissionPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a destroyed activity alive; proceed and
         * cancel do nothing once it is gone.
         */
        private final WeakReference<WorkflowActivity> weakTarget;

        private WorkflowActivityRequestCameraPermissionPermissionRequest(WorkflowActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            final WorkflowActivity target = weakTarget.get();

            if (target == null) {
                return;
            }

            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
        }

        @Override
        public void cancel() {
            final WorkflowActivity target = weakTarget.get();

            if (target == null) {
                return;
            }

            target.finishWithoutCamera();
        }
    }
}
