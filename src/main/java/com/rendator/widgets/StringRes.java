/*
 * Holds int values for string resources under StringRes so other code can name them without
 * R.string. A long first block gives written numbers, and a second block copies values from
 * R.string. Five fields are declared without a value and filled by the static block at the end.
 * Written numbers are built into callers when they compile, while the other fields are read from
 * StringRes at run time after its static initialization.
 */
package com.rendator.widgets;

public final class StringRes
{
  /**
   * The abc_ strings are not numbered in name order: abc_action_mode_done is 2131296262 while
   * abc_action_bar_home_description is 2131296263. One value therefore cannot be computed from a
   * neighbouring name.
   */
  public static final int abc_action_bar_home_description = 2131296263;
  public static final int abc_action_bar_up_description = 2131296264;
  public static final int abc_action_menu_overflow_description = 2131296265;
  public static final int abc_action_mode_done = 2131296262;
  public static final int abc_activity_chooser_view_see_all = 2131296272;
  public static final int abc_activitychooserview_choose_application = 2131296271;
  public static final int abc_searchview_description_clear = 2131296268;
  public static final int abc_searchview_description_query = 2131296267;
  public static final int abc_searchview_description_search = 2131296266;
  public static final int abc_searchview_description_submit = 2131296269;
  public static final int abc_searchview_description_voice = 2131296270;
  public static final int abc_shareactionprovider_share_with = 2131296274;
  public static final int abc_shareactionprovider_share_with_application = 2131296273;
  public static final int baidutieba = 2131296350;
  /**
   * The _client_inavailable entries are separate strings from the bare names: baidutieba is
   * 2131296350 and baidutieba_client_inavailable is 2131296305. The inavailable spelling is part
   * of the field name that callers compile against.
   */
  public static final int baidutieba_client_inavailable = 2131296305;
  public static final int bluetooth = 2131296340;
  public static final int descr_image = 2131296389;
  public static final int douban = 2131296321;
  public static final int dropbox = 2131296331;
  public static final int email = 2131296316;
  public static final int evernote = 2131296323;
  public static final int facebook = 2131296312;
  public static final int facebookmessenger = 2131296349;
  /**
   * finish is a blank final with no value here. Its only assignment is in the static block, and
   * the compiler requires it to be assigned exactly once before initialization ends.
   */
  public static final int finish;
  public static final int flickr = 2131296329;
  public static final int foursquare = 2131296326;
  public static final int google_plus_client_inavailable = 2131296296;
  public static final int googleplus = 2131296325;
  public static final int instagram = 2131296333;
  public static final int instagram_client_inavailable = 2131296299;
  /**
   * instapager_ and instapaper_ are different prefixes, and fields with each prefix hold distinct
   * numbers, so a caller gets the string for whichever exact spelling it uses.
   */
  public static final int instapager_email_or_password_incorrect = 2131296348;
  public static final int instapager_login_html = 2131296275;
  public static final int instapaper = 2131296343;
  public static final int instapaper_email = 2131296344;
  public static final int instapaper_login = 2131296346;
  public static final int instapaper_logining = 2131296347;
  public static final int instapaper_pwd = 2131296345;
  public static final int kaixin = 2131296315;
  public static final int kakaostory = 2131296338;
  public static final int kakaostory_client_inavailable = 2131296303;
  public static final int kakaotalk = 2131296337;
  public static final int kakaotalk_client_inavailable = 2131296302;
  public static final int line = 2131296339;
  public static final int line_client_inavailable = 2131296301;
  public static final int linkedin = 2131296324;
  public static final int list_friends = 2131296285;
  public static final int mingdao = 2131296336;
  public static final int mingdao_share_content = 2131296354;
  public static final int multi_share = 2131296281;
  public static final int neteasemicroblog = 2131296320;
  public static final int pinterest = 2131296328;
  public static final int pinterest_client_inavailable = 2131296298;
  public static final int pocket = 2131296342;
  public static final int progressbar_check_new_version = 2131296367;
  public static final int progressbar_deleteing = 2131296365;
  public static final int progressbar_loading = 2131296364;
  /**
   * progressbar_saving is the one progressbar_ string filled in the static block. Its siblings
   * here are written numbers, so among them only this one is not a compile-time constant.
   */
  public static final int progressbar_saving;
  public static final int progressbar_sending = 2131296368;
  /**
   * pull_to_refresh, release_to_refresh and refreshing hold the consecutive numbers 2131296287,
   * 2131296288 and 2131296289, in that order.
   */
  public static final int pull_to_refresh = 2131296287;
  public static final int qq = 2131296327;
  public static final int qq_client_inavailable = 2131296297;
  public static final int qzone = 2131296308;
  public static final int refreshing = 2131296289;
  public static final int release_to_refresh = 2131296288;
  public static final int renren = 2131296314;
  public static final int select_a_friend = 2131296291;
  public static final int select_one_plat_at_least = 2131296284;
  public static final int shake2share = 2131296290;
  public static final int share = 2131296280;
  public static final int share_canceled = 2131296283;
  public static final int share_completed = 2131296282;
  public static final int share_failed = 2131296286;
  public static final int share_to = 2131296279;
  public static final int share_to_baidutieba = 2131296351;
  public static final int share_to_mingdao = 2131296355;
  public static final int share_to_qq = 2131296353;
  public static final int share_to_qzone = 2131296352;
  public static final int share_to_qzone_default = 2131296356;
  public static final int sharing = 2131296278;
  public static final int shortmessage = 2131296317;
  public static final int sinaweibo = 2131296306;
  public static final int sohumicroblog = 2131296318;
  public static final int sohusuishenkan = 2131296319;
  public static final int tencentweibo = 2131296307;
  public static final int tumblr = 2131296330;
  public static final int twitter = 2131296313;
  public static final int use_login_button = 2131296357;
  public static final int vkontakte = 2131296332;
  public static final int website = 2131296293;
  public static final int wechat = 2131296309;
  public static final int wechat_client_inavailable = 2131296295;
  public static final int wechatfavorite = 2131296311;
  public static final int wechatmoments = 2131296310;
  public static final int weibo_oauth_regiseter = 2131296292;
  public static final int weibo_upload_content = 2131296294;
  public static final int whatsapp = 2131296341;
  public static final int whatsapp_client_inavailable = 2131296304;
  /**
   * The two footer hints are written numbers, the three header hints below are blank finals set in
   * the static block, and xlistview_header_last_time is a written number again. Code switching on
   * these values can use case labels only for the written ones.
   */
  public static final int xlistview_footer_hint_normal = 2131296362;
  public static final int xlistview_footer_hint_ready = 2131296363;
  public static final int xlistview_header_hint_loading;
  public static final int xlistview_header_hint_normal;
  public static final int xlistview_header_hint_ready;
  public static final int xlistview_header_last_time = 2131296361;
  public static final int yixin = 2131296334;
  public static final int yixin_client_inavailable = 2131296300;
  public static final int yixinmoments = 2131296335;
  public static final int youdao = 2131296322;

  /**
   * From here on, values come from R.string. Each field is a compile-time constant only if the
   * R.string field it names is one; otherwise it is set while StringRes initializes, in the order
   * listed.
   */
  public static final int all_pictures = R.string.all_pictures;
    public static final int cancel = R.string.cancel;
    public static final int browse = R.string.browse;
    public static final int confirm = R.string.confirm;
    public static final int delete = R.string.delete;
    public static final int followup_plantemplate_greater_planpoint = R.string.followup_plantemplate_greater_planpoint;
    public static final int qr_code = R.string.qr_code;
    public static final int scan_tips = R.string.scan_tips;
    public static final int track_error = R.string.track_error;
    public static final int new_remark = R.string.new_remark;
    public static final int time = R.string.time;
    public static final int every_time_dosage = R.string.every_time_dosage;
    public static final int every_day = R.string.every_day;
    public static final int choose_followup_time_point = R.string.choose_followup_time_point;
    public static final int choose_symptoms_time = R.string.choose_symptoms_time;
    public static final int choose_medications_time = R.string.choose_medications_time;
    public static final int title_today = R.string.title_today;
    public static final int tip_can_go_to_schedule_main = R.string.tip_can_go_to_schedule_main;
    /**
     * choose_pciture_local and choose_pciture_camera keep the spelling of the R.string fields they
     * copy. Changing the right side alone makes compilation fail.
     */
    public static final int choose_pciture_local = R.string.choose_pciture_local;
    public static final int title_choose_picture = R.string.title_choose_picture;
    public static final int choose_pciture_camera = R.string.choose_pciture_camera;
    public static final int choose_hint = R.string.choose_hint;
    public static final int orignal_picture = R.string.orignal_picture;
    public static final int lookup_orignal_picture = R.string.lookup_orignal_picture;
    public static final int picture_draw = R.string.picture_draw;
    public static final int save_picture = R.string.save_picture;
    public static final int maxcount_picture_upload = R.string.maxcount_picture_upload;
    public static final int title_pictures = R.string.title_pictures;
    public static final int no_sdcard = R.string.no_sdcard;
    public static final int remark_two_name_html = R.string.remark_two_name_html;
    public static final int remark_one_name_html = R.string.remark_one_name_html;
    public static final int archive_browse_switch_open = R.string.archive_browse_switch_open;
    public static final int archive_browse_switch_pickup = R.string.archive_browse_switch_pickup;
    public static final int archive_record_delete_more = R.string.archive_record_delete_more;
    public static final int archive_record_delete_self = R.string.archive_record_delete_self;
    public static final int archive_record_occurrence_time_error = R.string.archive_record_occurrence_time_error;
    public static final int archive_record_modify_more = R.string.archive_record_modify_more;
    public static final int archive_record_modify_self = R.string.archive_record_modify_self;
    public static final int archive_record_search_title = R.string.archive_record_search_title;
    /**
     * The three doctor_told_date format strings are separate resources. This class stores only
     * their int ids, not the pattern text.
     */
    public static final int doctor_told_date_string_format = R.string.doctor_told_date_string_format;
    public static final int doctor_told_date_whole_day_string_format = R.string.doctor_told_date_whole_day_string_format;
    public static final int doctor_told_date_time_string_format = R.string.doctor_told_date_time_string_format;

  /**
   * This block runs after every field initializer above, because static initialization follows
   * source order. It is where the five blank finals get their values.
   */
  static
  {
    // Each line here is the only assignment of its field. Dropping or duplicating one is a compile
    // error under Java's definite-assignment rules for blank finals.
    finish = R.string.finish;
    progressbar_saving = R.string.progressbar_saving;
    xlistview_header_hint_loading = R.string.xlistview_header_hint_loading;
    xlistview_header_hint_normal = R.string.xlistview_header_hint_normal;
    xlistview_header_hint_ready = R.string.xlistview_header_hint_ready;
  }
}
