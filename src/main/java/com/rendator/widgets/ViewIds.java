package com.rendator.widgets;

/**
 * Holds the view ids inside the pull-to-refresh list's header and footer, read from R.id.
 */
public final class ViewIds
{
  public static final int xlistview_footer_content = R.id.xlistview_footer_content;
  public static final int xlistview_footer_hint_textview = R.id.xlistview_footer_hint_textview;
  public static final int xlistview_header_arrow = R.id.xlistview_header_arrow;
  public static final int xlistview_header_hint_textview = R.id.xlistview_header_hint_textview;
  public static final int xlistview_header_progressbar = R.id.xlistview_header_progressbar;
}
