package com.amazon.solenoid.authplugin;

public final class R {
  private R() {}

  public static final class array {
    public static int authModule_settings_authPortal_registration_ae=0x7f030000;

    public static int authModule_settings_authPortal_registration_au=0x7f030001;

    public static int authModule_settings_authPortal_registration_br=0x7f030002;

    public static int authModule_settings_authPortal_registration_ca=0x7f030003;

    public static int authModule_settings_authPortal_registration_de=0x7f030004;

    public static int authModule_settings_authPortal_registration_eg=0x7f030005;

    public static int authModule_settings_authPortal_registration_es=0x7f030006;

    public static int authModule_settings_authPortal_registration_fr=0x7f030007;

    public static int authModule_settings_authPortal_registration_in=0x7f030008;

    public static int authModule_settings_authPortal_registration_it=0x7f030009;

    public static int authModule_settings_authPortal_registration_jp=0x7f03000a;

    public static int authModule_settings_authPortal_registration_mx=0x7f03000b;

    public static int authModule_settings_authPortal_registration_nl=0x7f03000c;

    public static int authModule_settings_authPortal_registration_pt=0x7f03000d;

    public static int authModule_settings_authPortal_registration_sa=0x7f03000e;

    public static int authModule_settings_authPortal_registration_se=0x7f03000f;

    public static int authModule_settings_authPortal_registration_tr=0x7f030010;

    public static int authModule_settings_authPortal_registration_uk=0x7f030011;

    public static int authModule_settings_authPortal_registration_us=0x7f030012;

    public static int remoteModule_settings_baseUrl_ae=0x7f030022;

    public static int remoteModule_settings_baseUrl_au=0x7f030023;

    public static int remoteModule_settings_baseUrl_br=0x7f030024;

    public static int remoteModule_settings_baseUrl_ca=0x7f030025;

    public static int remoteModule_settings_baseUrl_de=0x7f030026;

    public static int remoteModule_settings_baseUrl_eg=0x7f030027;

    public static int remoteModule_settings_baseUrl_es=0x7f030028;

    public static int remoteModule_settings_baseUrl_fr=0x7f030029;

    public static int remoteModule_settings_baseUrl_in=0x7f03002a;

    public static int remoteModule_settings_baseUrl_it=0x7f03002b;

    public static int remoteModule_settings_baseUrl_jp=0x7f03002c;

    public static int remoteModule_settings_baseUrl_mx=0x7f03002d;

    public static int remoteModule_settings_baseUrl_nl=0x7f03002e;

    public static int remoteModule_settings_baseUrl_pt=0x7f03002f;

    public static int remoteModule_settings_baseUrl_sa=0x7f030030;

    public static int remoteModule_settings_baseUrl_se=0x7f030031;

    public static int remoteModule_settings_baseUrl_tr=0x7f030032;

    public static int remoteModule_settings_baseUrl_uk=0x7f030033;

    public static int remoteModule_settings_baseUrl_us=0x7f030034;

    private array() {}
  }

  public static final class bool {
    public static int remoteModule_settings_remoteDataReadyDefault=0x7f050002;

    private bool() {}
  }

  public static final class color {
    public static int app_accent=0x7f060021;

    private color() {}
  }

  public static final class drawable {
    public static int helix_logo=0x7f0800a5;

    public static int progress_spinner=0x7f0800d6;

    private drawable() {}
  }

  public static final class id {
    public static int web_view=0x7f090373;

    private id() {}
  }

  public static final class layout {
    public static int activity_web=0x7f0c0027;

    private layout() {}
  }

  public static final class string {
    public static int authModule_settings_token_lwa_clientId=0x7f100043;

    public static int awsAccountId=0x7f100045;

    public static int identityPoolId=0x7f100292;

    public static int unauthUrlId=0x7f1005d4;

    private string() {}
  }
}
