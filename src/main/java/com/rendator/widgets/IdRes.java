/*
 * Gathers int id values under IdRes so other code can name them without going through R.id. Most
 * fields hold a number written in the source, a later group copies each value from the R.id field
 * of the same name, and tv_today is declared without a value and filled by the static block at the
 * end. Fields with a written number are compile-time constants, so callers have the number built
 * in when they compile. The other fields are read from IdRes at run time, once the JVM has run its
 * static initializers in source order.
 */
package com.rendator.widgets;

public final class IdRes
{
  /**
   * These written numbers, from here through xlistview_header_text except tv_today, are constant
   * variables. The compiler copies each value into every class that reads it, so a changed number
   * only reaches callers once they are recompiled. They may also be used as switch case labels.
   */
  public static final int action_bar = 2131165233;
  public static final int action_bar_activity_content = 2131165217;
  public static final int action_bar_container = 2131165232;
  public static final int action_bar_overlay_layout = 2131165236;
  /**
   * The values do not follow name order: action_bar_root is 2131165231, action_bar_container is
   * 2131165232 and action_bar is 2131165233. Neighbouring names therefore give no rule for
   * computing one id from another.
   */
  public static final int action_bar_root = 2131165231;
  public static final int action_bar_subtitle = 2131165240;
  public static final int action_bar_title = 2131165239;
  public static final int action_context_bar = 2131165234;
  public static final int action_menu_divider = 2131165218;
  public static final int action_menu_presenter = 2131165219;
  public static final int action_mode_close_button = 2131165241;
  /**
   * actionbarLayout is a separate field from the action_bar_ ones, with its own number,
   * 2131166152.
   */
  public static final int actionbarLayout = 2131166152;
  public static final int activity_chooser_view_content = 2131165242;
  public static final int album_ck = 2131165927;
  public static final int album_count = 2131165926;
  public static final int album_image = 2131165924;
  public static final int always = 2131165207;
  public static final int atDescTextView = 2131166163;
  public static final int atLayout = 2131166158;
  public static final int atTextView = 2131166162;
  public static final int backImageView = 2131166165;
  public static final int beginning = 2131165213;
  public static final int checkbox = 2131165250;
  public static final int checkedImageView = 2131166170;
  public static final int clickRemove = 2131165226;
  public static final int closeImageView = 2131166156;
  public static final int collapseActionView = 2131165209;
  public static final int common_list_hint_text = 2131165414;
  public static final int datepicker_layout = 2131165704;
  public static final int default_activity_button = 2131165245;
  public static final int delete = 2131165482;
  public static final int dialog = 2131165210;
  public static final int disableHome = 2131165204;
  public static final int divider = 2131165477;
  public static final int dropdown = 2131165211;
  public static final int edit_query = 2131165253;
  public static final int encode_view = 2131165775;
  public static final int end = 2131165215;
  public static final int expand_activities_button = 2131165243;
  public static final int expanded_menu = 2131165249;
  public static final int flingRemove = 2131165227;
  /**
   * gridView (2131166167) and gridview (2131165193) differ only in letter case and hold different
   * numbers. Java names are case-sensitive, so the spelling a caller uses decides which id it
   * gets.
   */
  public static final int gridView = 2131166167;
  public static final int gridview = 2131165193;
  public static final int hScrollView = 2131166160;
  public static final int holder = 2131166172;
  public static final int home = 2131165216;
  public static final int homeAsUp = 2131165201;
  public static final int icon = 2131165247;
  public static final int ifRoom = 2131165206;
  public static final int imageRemoveBtn = 2131166164;
  /**
   * imageView and image_view are likewise two separate ids, 2131165577 and 2131165776.
   */
  public static final int imageView = 2131165577;
  public static final int image_view = 2131165776;
  public static final int imagesLinearLayout = 2131166161;
  public static final int item_name = 2131165409;
  public static final int left_layer_front = 2131165638;
  public static final int listMode = 2131165197;
  public static final int list_item = 2131165246;
  public static final int logoImageView = 2131166168;
  public static final int mainRelLayout = 2131166153;
  public static final int middle = 2131165214;
  /**
   * Names such as mylaodint_text_id are what callers compile against, so respelling one here
   * breaks every caller that uses the old name.
   */
  public static final int mylaodint_text_id = 2131166098;
  public static final int nameTextView = 2131166169;
  public static final int never = 2131165205;
  public static final int none = 2131165212;
  public static final int normal = 2131165196;
  public static final int okImageView = 2131166166;
  public static final int onDown = 2131165228;
  public static final int onLongPress = 2131165230;
  public static final int onMove = 2131165229;
  public static final int progress = 2131165479;
  public static final int progress_circular = 2131165220;
  public static final int progress_horizontal = 2131165221;
  public static final int radio = 2131165252;
  public static final int remark_avtar = 2131165488;
  public static final int remark_content = 2131165489;
  public static final int remark_record = 2131165506;
  public static final int remark_time = 2131165505;
  public static final int remark_tip = 2131165487;
  public static final int remarker_avtar = 2131165503;
  public static final int remarker_name = 2131165504;
  public static final int rl_list_layout = 2131165411;
  public static final int search_badge = 2131165255;
  public static final int search_bar = 2131165254;
  public static final int search_button = 2131165256;
  public static final int search_close_btn = 2131165261;
  public static final int search_edit_frame = 2131165257;
  public static final int search_go_btn = 2131165263;
  public static final int search_mag_icon = 2131165258;
  public static final int search_plate = 2131165259;
  public static final int search_src_text = 2131165260;
  public static final int search_voice_btn = 2131165264;
  public static final int shortcut = 2131165251;
  public static final int showCustom = 2131165203;
  public static final int showHome = 2131165200;
  public static final int showTitle = 2131165202;
  public static final int show_view = 2131165928;
  public static final int split_action_bar = 2131165235;
  public static final int submit_area = 2131165262;
  public static final int tabMode = 2131165198;
  public static final int textCounterTextView = 2131166159;
  public static final int textEditText = 2131166157;
  public static final int title = 2131165248;
  public static final int titleEditText = 2131166155;
  public static final int titleLayout = 2131166154;
  public static final int top_action_bar = 2131165237;
  /**
   * This field is a blank final: it gets no value here, and the static block at the end must
   * assign it exactly once. Because its value is not a constant expression, it cannot be a switch
   * case label and is read from IdRes at run time.
   */
  public static final int tv_today;
  public static final int up = 2131165238;
  public static final int useLogo = 2131165199;
  public static final int view_content = 2131166171;
  public static final int withText = 2131165208;
  public static final int xlistview_header_text = 2131166204;

    /**
     * From here on, values come from R.id, so they follow that class rather than a number written
     * here. Each field is a compile-time constant only if the R.id field it names is one;
     * otherwise it is set while IdRes initializes, in the order listed.
     */
    public static final int common_list = R.id.common_list;
    public static final int clear = R.id.clear;
    public static final int tv_search = R.id.tv_search;
    public static final int bottom_mask = R.id.bottom_mask;
    public static final int top_mask = R.id.top_mask;
    public static final int left_mask = R.id.left_mask;
    public static final int right_mask = R.id.right_mask;
    public static final int capture_preview = R.id.capture_preview;
    public static final int capture_containter = R.id.capture_containter;
    public static final int capture_scan_line = R.id.capture_scan_line;
    public static final int capture_crop_layout = R.id.capture_crop_layout;
    public static final int right = R.id.right;
    public static final int tv_title = R.id.tv_title;
    /**
     * album_name takes its value from R.id, while album_ck, album_count and album_image above use
     * written numbers. Ids that share a prefix can therefore come from either source.
     */
    public static final int album_name = R.id.album_name;
    public static final int image = R.id.image;
    public static final int center = R.id.center;
    public static final int message = R.id.message;
    public static final int left_layer_bottom = R.id.left_layer_bottom;
    public static final int loading = R.id.loading;
    public static final int mfile_linear_layout = R.id.mfile_linear_layout;
    public static final int text_one = R.id.text_one;
    public static final int text_two = R.id.text_two;
    public static final int text_three = R.id.text_three;
    public static final int tv_cancel = R.id.tv_cancel;
    /**
     * xlistview_header_text above is a written number, but the other xlistview header and footer
     * ids here come from R.id, so related ids are split across both groups.
     */
    public static final int xlistview_footer_content = R.id.xlistview_footer_content;
    public static final int xlistview_footer_hint_textview = R.id.xlistview_footer_hint_textview;
    public static final int xlistview_header_content = R.id.xlistview_header_content;
    public static final int xlistview_header_hint_textview = R.id.xlistview_header_hint_textview;
    public static final int xlistview_header_time = R.id.xlistview_header_time;
    public static final int xlistview_header_arrow = R.id.xlistview_header_arrow;
    public static final int xlistview_header_progressbar = R.id.xlistview_header_progressbar;
    public static final int gridGallery = R.id.gridGallery;
    public static final int imgNoMedia = R.id.imgNoMedia;
    public static final int album_switch = R.id.album_switch;
    public static final int image_main = R.id.image_main;
    public static final int image_multi_selected_bottom = R.id.image_multi_selected_bottom;
    public static final int image_multi_selected = R.id.image_multi_selected;
    public static final int check_orignal = R.id.check_orignal;
    public static final int orginal_picture = R.id.orginal_picture;
    public static final int check_orignal_flag = R.id.check_orignal_flag;
    public static final int choose_viewpager = R.id.choose_viewpager;
    public static final int check_choosed_flag = R.id.check_choosed_flag;
    public static final int check_picture = R.id.check_picture;
    public static final int pager = R.id.pager;
    public static final int showorignal_or_undraw = R.id.showorignal_or_undraw;
    public static final int single_photo = R.id.single_photo;
    public static final int myloading_image_id = R.id.myloading_image_id;

  /**
   * This block runs after every field initializer above, because static initialization follows
   * source order. It holds the only assignment to tv_today.
   */
  static
  {
    // Removing this line fails compilation, because a blank final static field must be definitely
    // assigned by the end of class initialization.
    tv_today = R.id.tv_today;
  }
}
