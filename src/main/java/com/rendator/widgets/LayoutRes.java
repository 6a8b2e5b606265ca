/*
 * Collects int layout values under LayoutRes so callers can refer to layouts without naming
 * R.layout. Each field is either a number written here or a copy of the same-named R.layout field,
 * and the two kinds are mixed through the list rather than grouped. Unlike IdRes and StringRes,
 * there is no static block: every field gets its value in its own declaration.
 */
package com.rendator.widgets;

public final class LayoutRes
{
  /**
   * The abc_ entries run from 2130903040 to 2130903063, rising by one in the listed order and
   * ending at abc_simple_decor. Later written values jump; for example, analyse_item_name is
   * 2130903099.
   */
  public static final int abc_action_bar_decor = 2130903040;
  public static final int abc_action_bar_decor_include = 2130903041;
  public static final int abc_action_bar_decor_overlay = 2130903042;
  public static final int abc_action_bar_home = 2130903043;
  public static final int abc_action_bar_tab = 2130903044;
  public static final int abc_action_bar_tabbar = 2130903045;
  public static final int abc_action_bar_title_item = 2130903046;
  public static final int abc_action_bar_view_list_nav_layout = 2130903047;
  public static final int abc_action_menu_item_layout = 2130903048;
  public static final int abc_action_menu_layout = 2130903049;
  public static final int abc_action_mode_bar = 2130903050;
  public static final int abc_action_mode_close_item = 2130903051;
  public static final int abc_activity_chooser_view = 2130903052;
  public static final int abc_activity_chooser_view_include = 2130903053;
  public static final int abc_activity_chooser_view_list_item = 2130903054;
  public static final int abc_expanded_menu_layout = 2130903055;
  public static final int abc_list_menu_item_checkbox = 2130903056;
  public static final int abc_list_menu_item_icon = 2130903057;
  public static final int abc_list_menu_item_layout = 2130903058;
  public static final int abc_list_menu_item_radio = 2130903059;
  public static final int abc_popup_menu_item_layout = 2130903060;
  public static final int abc_search_dropdown_item_icons_2line = 2130903061;
  public static final int abc_search_view = 2130903062;
  public static final int abc_simple_decor = 2130903063;
  /**
   * activity_qr_scan is the first field taken from R.layout. Fields like it follow whatever
   * R.layout holds, while fields with written numbers keep their number even if R.layout changes.
   */
  public static final int activity_qr_scan = R.layout.activity_qr_scan;
  public static final int analyse_item_name = 2130903099;
  public static final int analyse_item_name_clear = 2130903100;
  public static final int archive_image_grid_item = R.layout.archive_image_grid_item;
  public static final int browse_new_remark_layout = 2130903130;
  public static final int browse_new_remark_list_item = 2130903131;
  public static final int common_action_bar_title_center_for_mfile = R.layout.common_action_bar_title_center_for_mfile;
  public static final int common_grid_view = 2130903189;
  /**
   * The right side must name R.layout's field exactly, iamge spelling included, or compilation
   * fails. The left name is the one callers use.
   */
  public static final int common_iamge_viewpager_item_for_choose_original = R.layout.common_iamge_viewpager_item_for_choose_original;
  public static final int common_image_listview_with_text = 2130903192;
  public static final int common_image_vertical_text = 2130903193;
  public static final int common_image_viewpager_for_choose_original = R.layout.common_image_viewpager_for_choose_original;
  /**
   * The choose_original viewpager layouts take their values from R.layout, while these edit_scrawl
   * ones are written numbers, 2130903195 and 2130903196.
   */
  public static final int common_image_viewpager_for_edit_scrawl = 2130903195;
  public static final int common_image_viewpager_item_for_edit_scrawl = 2130903196;
  public static final int common_item_divider = 2130903199;
  public static final int common_single_image = R.layout.common_single_image;
  public static final int common_string_and_unit_wheel = R.layout.common_string_and_unit_wheel;
  public static final int common_wheel_picker_view_divider = 2130903242;
  public static final int direction_time_wheel = 2130903250;
  public static final int encoder = 2130903256;
  public static final int every_time_dosage_wheel = 2130903257;
  public static final int face_item = R.layout.face_item;
  public static final int follow_up_period_wheel = R.layout.follow_up_period_wheel;
  public static final int followup_plantemplate_wheel = 2130903318;
  public static final int images_album_selection_pop_item = R.layout.images_album_selection_pop_item;
  public static final int images_grid_view_for_gallery = R.layout.images_grid_view_for_gallery;
  public static final int images_grid_view_for_gallery_item = R.layout.images_grid_view_for_gallery_item;
  public static final int layout_colaprogress = R.layout.layout_colaprogress;
  public static final int medications_time_wheel = 2130903334;
  public static final int new_remark_tips_layout = 2130903339;
  public static final int progressbar_item = R.layout.progressbar_item;
  /**
   * All four schedule_wheel layouts come from R.layout, so their values follow R.layout without
   * this file being edited.
   */
  public static final int schedule_wheel = R.layout.schedule_wheel;
  public static final int schedule_wheel_five_min = R.layout.schedule_wheel_five_min;
  public static final int schedule_wheel_year_month_day = R.layout.schedule_wheel_year_month_day;
  public static final int schedule_wheel_year_month_day_has_today = R.layout.schedule_wheel_year_month_day_has_today;
  public static final int search_layout = 2130903411;
  public static final int skyblue_editpage = 2130903426;
  public static final int skyblue_editpage_at_layout = 2130903427;
  public static final int skyblue_editpage_inc_image_layout = 2130903428;
  public static final int skyblue_share_actionbar = 2130903429;
  public static final int skyblue_share_platform_list = 2130903430;
  public static final int skyblue_share_platform_list_item = 2130903431;
  public static final int slide_view_merge = 2130903432;
  public static final int support_simple_spinner_dropdown_item = 2130903433;
  public static final int symptoms_time_wheel = 2130903434;
  /**
   * A field is a compile-time constant only if its initializer is a constant expression. R.layout
   * entries such as this one qualify only if R.layout's field is itself constant, and that decides
   * whether they may serve as switch case labels.
   */
  public static final int xlistview_footer = R.layout.xlistview_footer;
  public static final int xlistview_header = R.layout.xlistview_header;
}
