package com.quavidex.charge;

/**
 * Do nothing.
 */
public class DataBindingTriggerClass {
}
