package com.amazon.helix.lib;

/**
 * Resource class of the lib module; it declares no resources.
 */
public final class R {
  private R() {}
}
