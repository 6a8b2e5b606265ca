package com.rendator.widgets;

/**
 * Holds the hint texts of the pull-to-refresh list's header, read from R.string.
 */
public final class StringIds
{
  public static final int xlistview_header_hint_loading = R.string.xlistview_header_hint_loading;
  public static final int xlistview_header_hint_normal = R.string.xlistview_header_hint_normal;
  public static final int xlistview_header_hint_ready = R.string.xlistview_header_hint_ready;
}
