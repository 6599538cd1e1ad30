/** Stand-in for the sign-in SDK's SigninOption: how a sign-in is asked for. */
package com.amazon.identity.auth.device.api;

public enum SigninOption {
    WebviewSignin,
    WebviewConfirmCredentials
}
