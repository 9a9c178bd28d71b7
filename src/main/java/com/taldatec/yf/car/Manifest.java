/*
 * Exposes the package's custom push-message permission name as a compile-time string constant.
 */
package com.taldatec.yf.car;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.taldatec.yf.car.permission.JPUSH_MESSAGE";
  }
}
