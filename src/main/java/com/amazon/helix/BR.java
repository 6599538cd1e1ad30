/*
 * Holds data-binding id constants, here only the _all id.
 */
package com.amazon.helix;

public class BR {
  public static final int _all = 0;
}
