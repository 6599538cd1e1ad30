package com.amazon.trans.storeapp.policy;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * This class is used to configure various policy for the user to secure the StoreApp
 *  from unauthorized devices.
 *
 **/
public class Policy {
    private final ComponentName mPolicyAdmin;
    private final DevicePolicyManager mDPM;
    private final int mPasswordQuality;
    private final int mPasswordLength;
    
    /**
     * An index into PASSWORD_QUALITY_VALUES, not a DevicePolicyManager constant; 1 selects
     * PASSWORD_QUALITY_SOMETHING.
     */
    private static final int DEFAULT_QUALITY = 1;
    private static final int DEFAULT_LENGTH = 4;
    /**
     * Order matters: configurePolicy looks up the quality by index, so inserting an entry changes
     * what DEFAULT_QUALITY selects.
     */
    private static final int[] PASSWORD_QUALITY_VALUES = {
        DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED,
        DevicePolicyManager.PASSWORD_QUALITY_SOMETHING,
        DevicePolicyManager.PASSWORD_QUALITY_NUMERIC,
        DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC,
        DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC,
        DevicePolicyManager.PASSWORD_QUALITY_COMPLEX
    };

    /**
     * Constructor is used to initialize the reference to DevicePolicyManager class and
     * ComponentName object
     **/
    public Policy(Context context) {
        mPasswordQuality = DEFAULT_QUALITY;
        mPasswordLength = DEFAULT_LENGTH;
        mDPM = (DevicePolicyManager) context.getSystemService(
                Context.DEVICE_POLICY_SERVICE);
        mPolicyAdmin = new ComponentName(context, PolicyAdmin.class);
    }

    //This method returns the admin component.
    public ComponentName getPolicyAdmin() {
        return mPolicyAdmin;
    }

    //This method is used to verify if the policy admin is active or not.
    public boolean isAdminActive() {
        return mDPM.isAdminActive(mPolicyAdmin);
    }

    //This method is used to verify if the device has been secured using pre-defined criteria.
    public boolean isActivePasswordSufficient() {
        // DevicePolicyManager accepts policy changes only from an active admin, so the policy is
        // applied only then; the sufficiency check runs either way.
        if (isAdminActive()) {
            configurePolicy();
        }
       return mDPM.isActivePasswordSufficient();
    }

    //if both(Both return value of isAdminActive() and isActivePasswordSufficient()) methods belows are true then return true else return false.
    public boolean isDeviceSecured() {
        // Short-circuits, so the password check and policy configuration never run while the admin
        // is inactive.
        return isAdminActive() && isActivePasswordSufficient();
    }


    //This method is used to configure the policy
    /**
     * Uses the DevicePolicyManager reference to set Password quality and Minimum password length
     * for device security policy
     */
    public void configurePolicy() {
        mDPM.setPasswordQuality(mPolicyAdmin, PASSWORD_QUALITY_VALUES[mPasswordQuality]);
        mDPM.setPasswordMinimumLength(mPolicyAdmin, mPasswordLength);
    }

    /**
     * The ComponentName returned by getPolicyAdmin refers to this receiver.
     */
    public static class PolicyAdmin extends DeviceAdminReceiver {
        @Override
        public void onDisabled(Context context, Intent intent) {
            super.onDisabled(context, intent);
        }
    }
}
