package com.rendator.widgets;

/**
 * Holds drawable ids under plain names; each value is read from R.drawable.
 */
public final class DrawableRes
{
  public static final int avatar = R.drawable.avatar;
  public static final int clinic_picture = R.drawable.clinic_picture;
  public static final int pr = R.drawable.pr;
  public static final int ps = R.drawable.ps;
  public static final int selector = R.drawable.selector;
  public static final int selector_camera = R.drawable.selector_camera;
  public static final int wheel_bg = R.drawable.wheel_bg;
}
