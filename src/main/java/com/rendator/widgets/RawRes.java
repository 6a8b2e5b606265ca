/*
 * Exposes the raw resource value beep, copied from R.raw.
 */
package com.rendator.widgets;

public final class RawRes
{
  public static final int beep = R.raw.beep;
}
