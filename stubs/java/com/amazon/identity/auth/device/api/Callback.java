/** Stand-in for the sign-in SDK's Callback: receives the result bundle of an account or token request. */
package com.amazon.identity.auth.device.api;

import android.os.Bundle;

public interface Callback {
    void onSuccess(Bundle result);

    void onError(Bundle result);
}
