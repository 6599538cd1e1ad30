/*
 * Turns a MAP registration callback into an event posted on an EventBus. Both outcomes fill in the
 * shared responseEvent: the directed id on success, or the error code and reason on failure. Both
 * then end in finishCallback, which runs the success action, sets the success flag, marks a data
 * purge due for login responses, and posts the event last. onError sends ACCOUNT_ALREADY_EXISTS to
 * onSuccess, so subscribers see that case as a success.
 */
package com.amazon.helix.auth.mapr5;

import android.os.Bundle;

import com.amazon.helix.auth.api.events.AuthResponseEvent;
import com.amazon.helix.auth.api.events.LoginResponseEvent;
import com.amazon.helix.remote.sync.RemoteDataSyncCoordinator;
import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.SigninOption;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AuthEventBusCallback implements Callback {

  private final AuthResponseEvent responseEvent;
  private final EventBus eventBus;
  private final Runnable onSuccessAction;
  private final RemoteDataSyncCoordinator remoteDataSyncCoordinator;

  public AuthEventBusCallback(AuthResponseEvent responseEvent, EventBus eventBus, Runnable onSuccessAction,
      RemoteDataSyncCoordinator remoteDataSyncCoordinator) {
    this.responseEvent = responseEvent;
    this.eventBus = eventBus;
    this.onSuccessAction = onSuccessAction;
    this.remoteDataSyncCoordinator = remoteDataSyncCoordinator;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onError(Bundle bundle) {
    // The default is INTERNAL_ERROR's value, so a bundle without the error code key falls back to
    // that value rather than to 0.
    MAPAccountManager.RegistrationError registrationError = MAPAccountManager.RegistrationError.fromValue(
        bundle.getInt("com.amazon.dcp.sso.ErrorCode", MAPAccountManager.RegistrationError.INTERNAL_ERROR.value()));

    // An account that already exists is treated as a success
    if (registrationError == MAPAccountManager.RegistrationError.ACCOUNT_ALREADY_EXISTS) {
      onSuccess(bundle);
    } else {
      handleError(bundle);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onSuccess(Bundle bundle) {
    Timber.d("Register via %s was a success", SigninOption.WebviewSignin.name());
    // On the ACCOUNT_ALREADY_EXISTS path this reads from the error bundle. If the key is absent,
    // the directed id set on the event is null.
    final String directedId = bundle.getString("com.amazon.dcp.sso.property.account.acctId");

    responseEvent.setDirectedId(directedId);
    finishCallback(true);
  }

  private void handleError(Bundle bundle) {
    // With no default given, a missing error code key yields 0.
    int errorCode = bundle.getInt("com.amazon.dcp.sso.ErrorCode");
    responseEvent.setErrorCode(errorCode);

    String errorReason = "";
    if (bundle.containsKey("com.amazon.dcp.sso.ErrorCode")) {
      errorReason = bundle.getString("com.amazon.dcp.sso.ErrorMessage");
    }

    responseEvent.setErrorReason(errorReason);
    Timber.e("Register via %s was a failure:\nError code: %d\nError Message: %s", SigninOption.WebviewSignin.name(), errorCode, errorReason);
    finishCallback(false);
  }

  /**
   * Common callback ending logic between success and failure
   *
   * @param isSuccess {@code true} if this was a successful auth action
   */
  private void finishCallback(boolean isSuccess) {
    if (isSuccess) {
      // The action runs before the flag is set and the event is posted, so whatever it changes is
      // already in place when subscribers react.
      onSuccessAction.run();
    }

    responseEvent.setSuccess(isSuccess);

    // the purge must be marked as due before posting a LoginResponseEvent,
    // so that no sync starts before the purge has finished.
    if (responseEvent instanceof LoginResponseEvent) {
      Timber.i("Local data purge is due. No other process can sync until purge is completed or timed out.");
      remoteDataSyncCoordinator.markDataPurgeDue();
    }
    // Posting comes last so subscribers receive an event with every field set and, for logins, the
    // purge already marked.
    eventBus.post(responseEvent);
  }

}
