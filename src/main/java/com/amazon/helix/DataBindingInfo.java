/*
 * Empty public class in this package, with no fields, methods or state.
 */
package com.amazon.helix;

public class DataBindingInfo {
}
