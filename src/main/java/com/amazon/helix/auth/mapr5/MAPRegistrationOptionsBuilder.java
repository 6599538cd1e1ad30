package com.amazon.helix.auth.mapr5;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fluent wrapper that writes MAP registration options into one Bundle under fixed keys. Calling a
 * setter again overwrites the earlier value for its key.
 */
public final class MAPRegistrationOptionsBuilder {

  private final Bundle registrationOptions;

  /**
   * Creates a new builder instance
   */
  public static MAPRegistrationOptionsBuilder builder() {
    return builder(new Bundle());
  }

  /**
   * Creates a new builder instance with existing values
   *
   * @param registrationOptions the options to transform
   */
  public static MAPRegistrationOptionsBuilder builder(@NonNull Bundle registrationOptions) {
    // The given bundle is not copied. Setters write straight into it, so the caller's bundle
    // changes too.
    return new MAPRegistrationOptionsBuilder(registrationOptions);
  }

  /**
   * Sets the domain to use during registration
   *
   * @param registrationDomain the domain to use
   */
  public MAPRegistrationOptionsBuilder withRegistrationDomain(@NonNull String registrationDomain) {
    registrationOptions.putString("registration_domain", registrationDomain);
    return this;
  }

  /**
   * Sets the sign in page to use for authentication
   *
   * @param signInPage the web page to sign in with
   */
  public MAPRegistrationOptionsBuilder withSignInDomain(@NonNull String signInPage) {
    registrationOptions.putString("key_sign_in_full_endpoint", signInPage);
    return this;
  }

  /**
   * Sets additional sign in domains
   */
  public MAPRegistrationOptionsBuilder withAdditionalSignInDomain(@NonNull String... domains) {
    // The varargs are turned into a list and passed to the List overload.
    return withAdditionalSignInDomain(new ArrayList<>(Arrays.asList(domains)));
  }

  /**
   * Sets additional sign in domains
   */
  public MAPRegistrationOptionsBuilder withAdditionalSignInDomain(@NonNull List<String> domains) {
    // putStringArrayList needs an ArrayList, so Lists.newArrayList copies whatever List was given
    // into one. Later changes to the caller's list are not seen here.
    registrationOptions.putStringArrayList("signin_domains", Lists.newArrayList(domains));
    return this;
  }

  /**
   * Overrides the domain to return to
   */
  public MAPRegistrationOptionsBuilder withOverrideReturnDomain(@NonNull String returnDomain) {
    registrationOptions.putString("return_to_domain", returnDomain);
    return this;
  }

  /**
   * Allows adding a new account even if an existing one already exists
   *
   * @param allowMultiple true if multiple accounts should be added, false if only one account should exist
   */
  public MAPRegistrationOptionsBuilder withAllowAddingMultipleAccounts(boolean allowMultiple) {
    // Unlike most keys here, this one uses the sso AddAccount option name.
    registrationOptions.putBoolean("com.amazon.dcp.sso.AddAccount.options.AddAsSecondary", allowMultiple);
    return this;
  }

  public MAPRegistrationOptionsBuilder withRequestParameters(@NonNull Bundle params) {
    // Pairs with MAPRequestParametersBuilder, whose build() returns the Bundle to pass in.
    registrationOptions.putBundle("com.amazon.identity.ap.request.parameters", params);
    return this;
  }

  /**
   * Either a colour or a drawable resource id is accepted; the int is stored unchecked.
   */
  public MAPRegistrationOptionsBuilder withSplashScreenResource(@ColorRes @DrawableRes int resource) {
    registrationOptions.putInt("splashscreen_resource", resource);
    return this;
  }

  public MAPRegistrationOptionsBuilder withSplashScreenScaleType(@NonNull ImageView.ScaleType scaleType) {
    // Stored as the constant name, e.g. "CENTER_CROP", not as the enum. Reading it back needs
    // ScaleType.valueOf.
    registrationOptions.putString("splashscreen_scale_type", scaleType.name());
    return this;
  }

  public MAPRegistrationOptionsBuilder withProgressBarState(@NonNull MAPAccountManager.AuthPortalActivityUIOptions.ProgressBarState state) {
    // Unlike the scale type, this enum is stored through putSerializable and keeps its type.
    registrationOptions.putSerializable("progressbar_state", state);
    return this;
  }

  public MAPRegistrationOptionsBuilder withProgressBarInvertedSpinner(boolean invert) {
    registrationOptions.putBoolean("progressbar_invert_spinner", invert);
    return this;
  }

  public MAPRegistrationOptionsBuilder withProgressBarResource(@ColorRes @DrawableRes int resource) {
    registrationOptions.putInt("progressbar_resource", resource);
    return this;
  }

  public MAPRegistrationOptionsBuilder withProgressBarBackgroundResource(@ColorRes @DrawableRes int resource) {
    registrationOptions.putInt("progressbar_background_resource", resource);
    return this;
  }

  /**
   * Takes a colour value, not a resource id like the resource setters above.
   */
  public MAPRegistrationOptionsBuilder withProgressBarPrimaryColor(int color) {
    registrationOptions.putInt("progressbar_primary_color", color);
    return this;
  }

  public MAPRegistrationOptionsBuilder withProgressBarSecondaryColor(int color) {
    registrationOptions.putInt("progressbar_secondary_color", color);
    return this;
  }

  public MAPRegistrationOptionsBuilder withProgressBarFade(boolean fade) {
    registrationOptions.putBoolean("progressbar_fade", fade);
    return this;
  }

  public MAPRegistrationOptionsBuilder withProgressBarScreenPosition(@NonNull MAPAccountManager.AuthPortalActivityUIOptions.ScreenPosition position) {
    registrationOptions.putSerializable("progressbar_position", position);
    return this;
  }

  public MAPRegistrationOptionsBuilder withProgressBarStretch(boolean stretch) {
    registrationOptions.putBoolean("progressbar_stretch", stretch);
    return this;
  }

  /**
   * Sets whether the sign in screen should be fullscreen
   *
   * @param fullscreen true if it should be fullscreen, false otherwise
   */
  public MAPRegistrationOptionsBuilder withFullScreen(boolean fullscreen) {
    registrationOptions.putBoolean("AuthPortalActivityUIOptions.fullscreen", fullscreen);
    return this;
  }

  /**
   * Sets the preferred system UI visibility
   *
   * @param systemUiVisibilityFlags the system ui visibility flags to use for the sign in screen
   */
  public MAPRegistrationOptionsBuilder withSystemUiVisibilityFlags(int systemUiVisibilityFlags) {
    registrationOptions
        .putInt("AuthPortalActivityUIOptions.systemUiVisibility", systemUiVisibilityFlags);
    return this;
  }

  /**
   * Sets whether the sign in screen should be shown above the lock screen
   *
   * @param aboveLockScreen true if it should be above lockscreen
   */
  public MAPRegistrationOptionsBuilder withAboveLockScreen(boolean aboveLockScreen) {
    registrationOptions.putBoolean("AuthPortalActivityUIOptions.aboveLockScreen",
        aboveLockScreen);
    return this;
  }

  /**
   * Sets the requested screen orientation of the window
   *
   * @param orientation the new orientation for the window
   */
  public MAPRegistrationOptionsBuilder withOrientation(int orientation) {
    registrationOptions.putInt("AuthPortalActivityUIOptions.requestedOrientation", orientation);
    return this;
  }

  /**
   * Sets the window flags on the sign in screen
   *
   * @param windowFlags the window flags to use for the sign in screen
   */
  public MAPRegistrationOptionsBuilder withWindowFlags(int... windowFlags) {
    // Each flag is kept as its own element and the flags are not OR-ed together here. A call with
    // no arguments stores an empty array.
    registrationOptions.putIntArray("AuthPortalActivityUIOptions.windowFlags", windowFlags);
    return this;
  }

  /**
   * Builds the options bundle
   */
  public Bundle build() {
    // Returns the live bundle, not a copy, so builder calls made after build() still change it.
    return registrationOptions;
  }

  /**
   * Private, so instances come only from builder().
   */
  private MAPRegistrationOptionsBuilder(@NonNull Bundle registrationOptions) {
    this.registrationOptions = registrationOptions;
  }
}
