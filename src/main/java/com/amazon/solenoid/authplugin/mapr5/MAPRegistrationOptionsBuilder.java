/*
 * Collects MAP registration and sign-in options in one Android Bundle through chained setters.
 * Each with method writes a single key, replacing any earlier value under that key, and returns
 * this. build hands back that same Bundle. builder() starts from a new Bundle, while
 * builder(Bundle) writes straight into the caller's Bundle, so existing keys there are kept unless
 * a setter replaces them.
 */
package com.amazon.solenoid.authplugin.mapr5;

import android.os.Bundle;
import android.widget.ImageView;

import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MAPRegistrationOptionsBuilder {

    /**
     * Shared, mutable target of every setter; setters called after build still change the Bundle
     * already returned.
     */
    private final Bundle registrationOptions;

    public static MAPRegistrationOptionsBuilder builder() {
        return builder(new Bundle());
    }

    public static MAPRegistrationOptionsBuilder builder(final Bundle registrationOptions) {
        return new MAPRegistrationOptionsBuilder(registrationOptions);
    }

    public MAPRegistrationOptionsBuilder withRegistrationDomain(final String registrationDomain) {
        registrationOptions.putString("registration_domain", registrationDomain);
        return this;
    }

    public MAPRegistrationOptionsBuilder withSignInDomain(final String signInDomain) {
        registrationOptions.putString("key_sign_in_full_endpoint", signInDomain);
        return this;
    }

    /**
     * The varargs are copied into an ArrayList before delegating; calling with no arguments stores
     * an empty list.
     */
    public MAPRegistrationOptionsBuilder withAdditionalSignInDomain(final String... domains) {
        return withAdditionalSignInDomain(new ArrayList<>(Arrays.asList(domains)));
    }

    public MAPRegistrationOptionsBuilder withAdditionalSignInDomain(final List<String> additionalSignInDomains) {
        // putStringArrayList needs an ArrayList, so the list is copied into a new one; later
        // changes to the caller's list don't reach the Bundle.
        registrationOptions.putStringArrayList("signin_domains",
                Lists.newArrayList(additionalSignInDomains));
        return this;
    }

    public MAPRegistrationOptionsBuilder withOverrideReturnDomain(final String returnDomain) {
        registrationOptions.putString("return_to_domain", returnDomain);
        return this;
    }

    public MAPRegistrationOptionsBuilder withAllowAddingMultipleAccounts(final boolean addAsSecondary) {
        registrationOptions.putBoolean("com.amazon.dcp.sso.AddAccount.options.AddAsSecondary", addAsSecondary);
        return this;
    }

    public MAPRegistrationOptionsBuilder withRequestParameters(final Bundle requestParameters) {
        // The parameters are nested as a whole Bundle under one key, which keeps them apart from
        // the top-level options.
        registrationOptions.putBundle("com.amazon.identity.ap.request.parameters", requestParameters);
        return this;
    }

    public MAPRegistrationOptionsBuilder withSplashScreenResource(final int resourceId) {
        // Resource ids are stored as plain ints; nothing checks that they resolve.
        registrationOptions.putInt("splashscreen_resource", resourceId);
        return this;
    }

    public MAPRegistrationOptionsBuilder withSplashScreenScaleType(final ImageView.ScaleType scaleType) {
        // Stores the enum constant's name, so ScaleType.FIT_CENTER becomes "FIT_CENTER". A null
        // scaleType throws NullPointerException here.
        registrationOptions.putString("splashscreen_scale_type", scaleType.name());
        return this;
    }

    public MAPRegistrationOptionsBuilder withProgressBarState(
            final MAPAccountManager.AuthPortalActivityUIOptions.ProgressBarState progressBarState) {
        // The enum is put as a Serializable, so it is read back as an object rather than by name,
        // unlike the scale type above.
        registrationOptions.putSerializable("progressbar_state", progressBarState);
        return this;
    }

    public MAPRegistrationOptionsBuilder withProgressBarInvertedSpinner(final boolean invertedSpinner) {
        registrationOptions.putBoolean("progressbar_invert_spinner", invertedSpinner);
        return this;
    }

    public MAPRegistrationOptionsBuilder withProgressBarResource(final int id) {
        registrationOptions.putInt("progressbar_resource", id);
        return this;
    }

    public MAPRegistrationOptionsBuilder withProgressBarBackgroundResource(final int id) {
        registrationOptions.putInt("progressbar_background_resource", id);
        return this;
    }

    public MAPRegistrationOptionsBuilder withProgressBarPrimaryColor(final int color) {
        registrationOptions.putInt("progressbar_primary_color", color);
        return this;
    }

    public MAPRegistrationOptionsBuilder withProgressBarSecondaryColor(final int color) {
        registrationOptions.putInt("progressbar_secondary_color", color);
        return this;
    }

    public MAPRegistrationOptionsBuilder withProgressBarFade(final boolean fade) {
        registrationOptions.putBoolean("progressbar_fade", fade);
        return this;
    }

    public MAPRegistrationOptionsBuilder withProgressBarScreenPosition(
            final MAPAccountManager.AuthPortalActivityUIOptions.ScreenPosition screenPosition) {
        registrationOptions.putSerializable("progressbar_position", screenPosition);
        return this;
    }

    public MAPRegistrationOptionsBuilder withProgressBarStretch(final boolean stretch) {
        registrationOptions.putBoolean("progressbar_stretch", stretch);
        return this;
    }

    public MAPRegistrationOptionsBuilder withFullScreen(final boolean fullScreen) {
        registrationOptions.putBoolean("AuthPortalActivityUIOptions.fullscreen", fullScreen);
        return this;
    }

    public MAPRegistrationOptionsBuilder withSystemUiVisibilityFlags(final int systemUiVisibility) {
        registrationOptions.putInt("AuthPortalActivityUIOptions.systemUiVisibility", systemUiVisibility);
        return this;
    }

    public MAPRegistrationOptionsBuilder withAboveLockScreen(final boolean aboveLockScreen) {
        registrationOptions.putBoolean("AuthPortalActivityUIOptions.aboveLockScreen", aboveLockScreen);
        return this;
    }

    /**
     * Any int is stored without a range check.
     */
    public MAPRegistrationOptionsBuilder withOrientation(final int orientation) {
        registrationOptions.putInt("AuthPortalActivityUIOptions.requestedOrientation", orientation);
        return this;
    }

    public MAPRegistrationOptionsBuilder withWindowFlags(final int... windowFlags) {
        // Passing no flags stores an empty array, and passing a null array stores null.
        registrationOptions.putIntArray("AuthPortalActivityUIOptions.windowFlags", windowFlags);
        return this;
    }

    public Bundle build() {
        // Returns the live Bundle, so calling build twice yields the same object.
        return registrationOptions;
    }

    /**
     * Private, so instances come only from the static builder methods.
     */
    private MAPRegistrationOptionsBuilder(final Bundle registrationOptions) {
        this.registrationOptions = registrationOptions;
    }

}
