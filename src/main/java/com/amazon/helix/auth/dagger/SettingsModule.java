/*
 * Supplies injection bindings for registration settings in two stages per market code. First, a
 * Context-based provider reads a string-array resource into a List<String> under a Named qualifier
 * such as regResourceOptionsDe. Then a second provider takes that list by the same qualifier and
 * wraps it in a RegistrationOptions named regOptionsDe. The thirteen RegistrationOptions are
 * gathered into one unqualified map keyed by each object's getMarketPlace() value, and a separate
 * provider returns the lwaClientId string resource. Every provider rejects null input with an
 * IllegalArgumentException that names the parameter.
 */
package com.amazon.helix.auth.dagger;

import android.content.Context;

import com.amazon.helix.R;
import com.amazon.helix.auth.helpers.RegistrationOptions;
import com.google.common.collect.ImmutableMap;

import dagger.Provides;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Named;

import lombok.NonNull;

/**
 * The class has no fields and no constructor, so each provider's result depends only on its
 * arguments and on the resources those arguments reach.
 */
@dagger.Module
public class SettingsModule {

    /**
     * Reads the string array authModule_settings_authPortal_registration_de from the context's
     * resources and returns it as a fixed-size list backed by that array. The Named value
     * regResourceOptionsDe must match the qualifier on the De RegistrationOptions parameter, or
     * that consumer has no binding to draw from.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsDe")
    public List<String> providesDeRegistrationResourceOptions(@NonNull final Context context) {
        // A null context fails here with IllegalArgumentException rather than with a
        // NullPointerException inside getResources().
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        // getStringArray throws Resources.NotFoundException when the id has no resource. An empty
        // array becomes an empty list, which is passed on without a check.
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_de));
    }

    /**
     * Follows the same two steps as the De provider with the _es array. Only the resource id and
     * the qualifier regResourceOptionsEs differ, so a new market copies this shape with its own
     * array and name.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsEs")
    public List<String> providesEsRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_es));
    }

    /**
     * Feeds the Fr RegistrationOptions through the regResourceOptionsFr qualifier. Because of
     * Arrays.asList, callers cannot add or remove entries from the list.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsFr")
    public List<String> providesFrRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_fr));
    }

    /**
     * Reads the _it array for the It market under regResourceOptionsIt.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsIt")
    public List<String> providesItRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_it));
    }

    /**
     * Reads the _uk array under regResourceOptionsUk, which is the qualifier the Uk options
     * provider asks for.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsUk")
    public List<String> providesUkRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_uk));
    }

    /**
     * Reads the _us array under regResourceOptionsUs.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsUs")
    public List<String> providesUsRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_us));
    }

    /**
     * Reads the _mx array under regResourceOptionsMx.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsMx")
    public List<String> providesMxRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_mx));
    }

    /**
     * Reads the _jp array under regResourceOptionsJp.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsJp")
    public List<String> providesJpRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_jp));
    }

    /**
     * Reads the _au array under regResourceOptionsAu.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsAu")
    public List<String> providesAuRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_au));
    }

    /**
     * Reads the _tr array under regResourceOptionsTr. Its position among these providers does not
     * affect the map order, which is set only by the put calls.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsTr")
    public List<String> providesTrRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_tr));
    }

    /**
     * Reads the _ca array under regResourceOptionsCa.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsCa")
    public List<String> providesCaRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_ca));
    }

    /**
     * Reads the _ae array under regResourceOptionsAe.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsAe")
    public List<String> providesAeRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_ae));
    }

    /**
     * Reads the _sa array under regResourceOptionsSa.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regResourceOptionsSa")
    public List<String> providesSaRegistrationResourceOptions(@NonNull final Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.authModule_settings_authPortal_registration_sa));
    }

    /**
     * Receives the list bound as regResourceOptionsDe and wraps it in a new RegistrationOptions.
     * The map provider later keys this object by its getMarketPlace() value, so that value has to
     * differ from every other market's.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsDe")
    public RegistrationOptions providesDeRegistrationOptions(
            @Named("regResourceOptionsDe") @NonNull final List<String> resourceArray) {
        // Rejects a null list before the RegistrationOptions constructor sees it.
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }
        // The list's contents are not checked here, so an empty list reaches the constructor as it
        // is. A new object is built on every call.
        return new RegistrationOptions(resourceArray);
    }

    /**
     * Pairs regResourceOptionsEs with regOptionsEs in the same way as the De provider.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsEs")
    public RegistrationOptions providesEsRegistrationOptions(
            @Named("regResourceOptionsEs") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Wraps the Fr list for regOptionsFr.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsFr")
    public RegistrationOptions providesFrRegistrationOptions(
            @Named("regResourceOptionsFr") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Wraps the It list for regOptionsIt.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsIt")
    public RegistrationOptions providesItRegistrationOptions(
            @Named("regResourceOptionsIt") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Wraps the Uk list for regOptionsUk.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsUk")
    public RegistrationOptions providesUkRegistrationOptions(
            @Named("regResourceOptionsUk") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Wraps the Us list for regOptionsUs.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsUs")
    public RegistrationOptions providesUsRegistrationOptions(
            @Named("regResourceOptionsUs") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Wraps the Mx list for regOptionsMx.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsMx")
    public RegistrationOptions providesMxRegistrationOptions(
            @Named("regResourceOptionsMx") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Wraps the Jp list for regOptionsJp.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsJp")
    public RegistrationOptions providesJpRegistrationOptions(
            @Named("regResourceOptionsJp") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Wraps the Au list for regOptionsAu.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsAu")
    public RegistrationOptions providesAuRegistrationOptions(
            @Named("regResourceOptionsAu") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Wraps the Ca list for regOptionsCa.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsCa")
    public RegistrationOptions providesCaRegistrationOptions(
            @Named("regResourceOptionsCa") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Wraps the Ae list for regOptionsAe.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsAe")
    public RegistrationOptions providesAeRegistrationOptions(
            @Named("regResourceOptionsAe") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Wraps the Sa list for regOptionsSa.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsSa")
    public RegistrationOptions providesSaRegistrationOptions(
            @Named("regResourceOptionsSa") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Wraps the Tr list for regOptionsTr.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    @Named("regOptionsTr")
    public RegistrationOptions providesTrRegistrationOptions(
            @Named("regResourceOptionsTr") @NonNull final List<String> resourceArray) {
        if (resourceArray == null) {
            throw new IllegalArgumentException("resourceArray is null");
        }

        return new RegistrationOptions(resourceArray);
    }

    /**
     * Collects the thirteen per-market RegistrationOptions into one unqualified Map binding. Each
     * parameter's Named value selects the matching regOptions provider. Adding a market therefore
     * means a new resource provider, a new options provider, a new parameter here and a new put
     * entry.
     */
    @SuppressWarnings("HardCodedStringLiteral")
    @AuthScope
    @Provides
    public Map<String, RegistrationOptions> providesRegistrationOptionsMap(
            @Named("regOptionsDe") @NonNull final RegistrationOptions regOptionsDe,
            @Named("regOptionsEs") @NonNull final RegistrationOptions regOptionsEs,
            @Named("regOptionsFr") @NonNull final RegistrationOptions regOptionsFr,
            @Named("regOptionsIt") @NonNull final RegistrationOptions regOptionsIt,
            @Named("regOptionsUk") @NonNull final RegistrationOptions regOptionsUk,
            @Named("regOptionsUs") @NonNull final RegistrationOptions regOptionsUs,
            @Named("regOptionsMx") @NonNull final RegistrationOptions regOptionsMx,
            @Named("regOptionsJp") @NonNull final RegistrationOptions regOptionsJp,
            @Named("regOptionsAu") @NonNull final RegistrationOptions regOptionsAu,
            @Named("regOptionsCa") @NonNull final RegistrationOptions regOptionsCa,
            @Named("regOptionsAe") @NonNull final RegistrationOptions regOptionsAe,
            @Named("regOptionsSa") @NonNull final RegistrationOptions regOptionsSa,
            @Named("regOptionsTr") @NonNull final RegistrationOptions regOptionsTr) {

        // The checks run in parameter order, so when several arguments are null the message names
        // the first one, for example regOptionsDe before regOptionsTr.
        if (regOptionsDe == null) {
            throw new IllegalArgumentException("regOptionsDe is null");
        }
        if (regOptionsEs == null) {
            throw new IllegalArgumentException("regOptionsEs is null");
        }
        if (regOptionsFr == null) {
            throw new IllegalArgumentException("regOptionsFr is null");
        }
        if (regOptionsIt == null) {
            throw new IllegalArgumentException("regOptionsIt is null");
        }
        if (regOptionsUk == null) {
            throw new IllegalArgumentException("regOptionsUk is null");
        }
        if (regOptionsUs == null) {
            throw new IllegalArgumentException("regOptionsUs is null");
        }
        if (regOptionsMx == null) {
            throw new IllegalArgumentException("regOptionsMx is null");
        }
        if (regOptionsJp == null) {
            throw new IllegalArgumentException("regOptionsJp is null");
        }
        if (regOptionsAu == null) {
            throw new IllegalArgumentException("regOptionsAu is null");
        }
        if (regOptionsCa == null) {
            throw new IllegalArgumentException("regOptionsCa is null");
        }
        if (regOptionsAe == null) {
            throw new IllegalArgumentException("regOptionsAe is null");
        }
        if (regOptionsSa == null) {
            throw new IllegalArgumentException("regOptionsSa is null");
        }
        if (regOptionsTr == null) {
            throw new IllegalArgumentException("regOptionsTr is null");
        }

        // ImmutableMap keeps insertion order, so iteration runs De, Es, Fr, It, Uk, Us, Mx, Jp,
        // Au, Ca, Ae, Sa, Tr. build() throws IllegalArgumentException if two objects report the
        // same getMarketPlace() key, and put() throws NullPointerException on a null key. Either
        // way, one malformed market stops the whole map from being created. The resulting map
        // cannot be modified.
        return ImmutableMap
                .<String, RegistrationOptions>builder()
                .put(regOptionsDe.getMarketPlace(), regOptionsDe)
                .put(regOptionsEs.getMarketPlace(), regOptionsEs)
                .put(regOptionsFr.getMarketPlace(), regOptionsFr)
                .put(regOptionsIt.getMarketPlace(), regOptionsIt)
                .put(regOptionsUk.getMarketPlace(), regOptionsUk)
                .put(regOptionsUs.getMarketPlace(), regOptionsUs)
                .put(regOptionsMx.getMarketPlace(), regOptionsMx)
                .put(regOptionsJp.getMarketPlace(), regOptionsJp)
                .put(regOptionsAu.getMarketPlace(), regOptionsAu)
                .put(regOptionsCa.getMarketPlace(), regOptionsCa)
                .put(regOptionsAe.getMarketPlace(), regOptionsAe)
                .put(regOptionsSa.getMarketPlace(), regOptionsSa)
                .put(regOptionsTr.getMarketPlace(), regOptionsTr)
                .build();
    }

    /**
     * Returns the string resource authModule_settings_token_lwa_clientId under the lwaClientId
     * qualifier. getString throws Resources.NotFoundException when the id has no resource.
     */
    @AuthScope
    @Provides
    @Named("lwaClientId")
    @NonNull
    public String providesLwaClientId(@NonNull Context context) {
        // A null context is rejected before the resource lookup.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return context.getString(R.string.authModule_settings_token_lwa_clientId);
    }
}
