package com.amazon.helix;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static int white = 2131099824;
  }
  public static final class drawable {
    private drawable() {
    }

    public static int background_splash = 2131230811;
    public static int ic_launcher_background = 2131230900;
    public static int splash = 2131230968;
  }
  public static final class layout {
    private layout() {
    }

    public static int activity_main = 2131492896;
  }
  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher = 2131558400;
    public static int ic_launcher_foreground = 2131558401;
    public static int ic_launcher_round = 2131558402;
  }
  public static final class raw {
    private raw() {
    }

    public static int amazon_ca_g3 = 2131689472;
    public static int amazon_ca_g4_acm1 = 2131689473;
    public static int amazon_ca_g4_acm2 = 2131689474;
    public static int amazon_ca_g4_legacy = 2131689475;
  }
  public static final class string {
    private string() {
    }

    public static int app_name = 2131755063;
    public static int app_version = 2131755067;
    public static int application_name = 2131755068;
    public static int custom_url_scheme = 2131755226;
    public static int gcm_defaultSenderId = 2131755646;
    public static int google_api_key = 2131755650;
    public static int google_app_id = 2131755651;
    public static int google_crash_reporting_api_key = 2131755652;
    public static int google_storage_bucket = 2131755653;
    public static int package_name = 2131756219;
    public static int project_id = 2131756324;
    public static int title_activity_main = 2131756430;
      public static int helix_dms_deviceType = 2131755664;
  }
  public static final class style {
    private style() {
    }

    public static int AppTheme = 2131820555;
    public static int AppTheme_NoActionBar = 2131820556;
    public static int AppTheme_NoActionBarLaunch = 2131820557;
  }
  public static final class xml {
    private xml() {
    }

    public static int config = 2131951616;
    public static int file_paths = 2131951618;
    public static int network_security_config = 2131951620;
  }
}
