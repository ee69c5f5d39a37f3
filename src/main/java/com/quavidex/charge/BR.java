package com.quavidex.charge;

/**
 * Data-binding ids of this module. No layout declares a variable, so only _all (a change of the
 * whole binding) exists.
 */
public class BR {
  public static final int _all = 0;
}
