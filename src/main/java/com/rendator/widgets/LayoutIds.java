package com.rendator.widgets;

/**
 * Holds the layout ids of the pull-to-refresh list's header and footer, read from R.layout.
 */
public final class LayoutIds
{
  public static final int xlistview_footer = R.layout.xlistview_footer;
  public static final int xlistview_header = R.layout.xlistview_header;
}
