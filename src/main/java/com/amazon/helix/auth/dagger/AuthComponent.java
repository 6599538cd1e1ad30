/*
 * Dagger subcomponent for the auth scope, assembled from SettingsModule and MAPModule through its
 * Builder; its inject methods fill the @Inject members of Deregister, AuthEventBusCallback,
 * AuthService and AuthTokenInterceptor.
 */
package com.amazon.helix.auth.dagger;

import androidx.annotation.Nullable;

import com.amazon.helix.auth.AuthService;
import com.amazon.helix.auth.helpers.Deregister;
import com.amazon.helix.auth.mapr5.AuthEventBusCallback;
import com.amazon.helix.auth.okhttp.AuthTokenInterceptor;

import dagger.Subcomponent;

import javax.inject.Named;

@AuthScope
@Subcomponent(modules = {SettingsModule.class, MAPModule.class})
public interface AuthComponent {
    @Subcomponent.Builder
    interface Builder {
        Builder settingsModule(SettingsModule module);
        Builder mapModule(MAPModule module);
        AuthComponent build();
    }

    void inject(Deregister deregister);

    void inject(AuthEventBusCallback callback);

    void inject(AuthService authService);

    void inject(AuthTokenInterceptor interceptor);

    // Unscoped in MAPModule, so each call asks the ATN retriever again and may return null.
    @Named("atnToken") @Nullable String provideAtnToken();


}
