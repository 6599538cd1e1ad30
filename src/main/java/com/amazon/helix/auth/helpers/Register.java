/*
 * Starts sign-in through MAPAccountManager. registerAccount checks for an existing account: when
 * there is none it builds one Bundle from the given RegistrationOptions and launches web-view
 * sign-in with an AuthEventBusCallback holding a LoginResponseEvent, the EventBus,
 * AuthModule.initScope and the sync coordinator. When an account exists it sets up the auth scope
 * and posts a LoginResponseEvent carrying the account id at once. All members are static and the
 * constructor is private, so the class cannot be instantiated from outside.
 */
package com.amazon.helix.auth.helpers;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.amazon.helix.R;
import com.amazon.helix.auth.api.AuthModule;
import com.amazon.helix.auth.api.events.LoginResponseEvent;
import com.amazon.helix.auth.mapr5.AuthEventBusCallback;
import com.amazon.helix.auth.mapr5.MAPRegistrationOptionsBuilder;
import com.amazon.helix.auth.mapr5.MAPRequestParametersBuilder;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.SigninOption;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class Register {
  private Register() {
  }

  public static void registerAccount(
      @NonNull final Activity activity,
      @NonNull RegistrationOptions registrationOptions,
      @NonNull EventBus eventBus,
      @NonNull RemoteDataSyncCoordinator remoteDataSyncCoordinator) {
    final MAPAccountManager mapAccountManager =
        new MAPAccountManager(activity.getApplicationContext());

    final String accountId = mapAccountManager.getAccount();
    if (accountId == null) {
      // The UI options seed the builder, and the page id and association handle are added as
      // request parameters, so both travel in a single Bundle.
      Bundle registrationOptionsBundle =
          MAPRegistrationOptionsBuilder.builder(getUiOptions(registrationOptions))
              .withRequestParameters(getRequestParameters(registrationOptions))
              .build();

      Timber.d("Calling MAP register method.");
      mapAccountManager.registerAccountWithUI(
          activity,
          SigninOption.WebviewSignin,
          registrationOptionsBundle,
          new AuthEventBusCallback(
              new LoginResponseEvent(),
              eventBus,
              AuthModule.getInstance()::initScope,
              remoteDataSyncCoordinator));

      // Passing 0 for both animations turns off the activity transition into the sign-in UI.
      activity.overridePendingTransition(0, 0);
    } else {
      // Already signed in: set up the auth scope before announcing the login
      AuthModule.getInstance().initScope();
      Timber.i("User already logged.");
      Timber.d("Direct ID: %s", accountId);
      eventBus.post(new LoginResponseEvent(accountId));
    }
  }

  // UI options for the MAP sign-in screen.
  private static Bundle getUiOptions(@NonNull RegistrationOptions registrationOptions) {
    // Only the sign-in domain comes from registrationOptions; orientation, splash image, progress
    // spinner and fade are fixed values.
    return MAPRegistrationOptionsBuilder.builder()
        .withFullScreen(false)
        .withSignInDomain(registrationOptions.getSignInEndpoint())
        .withOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        .withSplashScreenResource(R.drawable.helix_logo)
        .withSplashScreenScaleType(ImageView.ScaleType.CENTER_INSIDE)
        .withProgressBarState(MAPAccountManager.AuthPortalActivityUIOptions.ProgressBarState.SPINNER_SMALL)
        .withProgressBarScreenPosition(MAPAccountManager.AuthPortalActivityUIOptions.ScreenPosition.BOTTOM_RIGHT)
        .withProgressBarResource(R.drawable.progress_spinner)
        .withProgressBarFade(true)
        .build();
  }

  /**
   * Both values are passed on as read from RegistrationOptions, which leaves them null when the
   * option strings lacked those keys.
   */
  private static Bundle getRequestParameters(@NonNull RegistrationOptions registrationOptions) {
    return MAPRequestParametersBuilder.builder()
        .withSignInPageId(registrationOptions.getPageId())
        .withAssociationHandler(registrationOptions.getAssocHandle())
        .build();
  }
}
