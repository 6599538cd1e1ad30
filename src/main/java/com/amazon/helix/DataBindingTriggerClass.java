package com.amazon.helix;

/**
 * You shouldn't use this class. It exists only to trigger DataBinding code generation.
 */
public class DataBindingTriggerClass {
}
