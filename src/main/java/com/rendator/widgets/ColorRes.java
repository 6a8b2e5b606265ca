/*
 * Defines named int constants, one per color name, in a final class so other code can refer to
 * each value by name; there are 53 constants and no two share a value.
 */
package com.rendator.widgets;

/**
 * Every field is a static final int set from a literal, so Java treats each one as a compile-time
 * constant and copies its value into the code that reads it; after a value changes, every class
 * that reads it must be recompiled or it keeps the old number.
 */
public final class ColorRes {
    /**
     * The values cover 0x7f0b0000 to 0x7f0b0002, the unbroken run 0x7f0b0014 to 0x7f0b0044, and
     * 0x7f0b0076, so a new value chosen outside these keeps all constants distinct.
     */
    public static final int abc_search_url_text_holo=0x7f0b0076;
    public static final int abc_search_url_text_normal=0x7f0b0000;
    public static final int abc_search_url_text_pressed=0x7f0b0002;
    public static final int abc_search_url_text_selected=0x7f0b0001;
    /**
     * Entries are not sorted by value: this press variant is 0x7f0b0036, one above
     * album_footer_bar_bg on the next line.
     */
    public static final int album_footer_bar_bg_press=0x7f0b0036;
    public static final int album_footer_bar_bg=0x7f0b0035;
    public static final int analyse_item_name_bg=0x7f0b0029;
    public static final int archive_browse_item_sub_bg_stroke=0x7f0b002e;
    public static final int archive_schedule_color=0x7f0b003e;
    public static final int black=0x7f0b001f;
    public static final int body_bg_grey_dark=0x7f0b0027;
    public static final int body_bg_grey=0x7f0b0026;
    public static final int body_bg_white=0x7f0b0025;
    public static final int browse_original_picture_border=0x7f0b002d;
    public static final int btn_stroke=0x7f0b0028;
    public static final int common_item_bg_normal=0x7f0b0034;
    public static final int common_item_bg_pressed=0x7f0b001e;
    public static final int common_item_name=0x7f0b0021;
    public static final int common_item_value=0x7f0b0022;
    public static final int date_line_background=0x7f0b002b;
    public static final int deepskyblue=0x7f0b001d;
    public static final int disable_click_text_color=0x7f0b0044;
    public static final int divider=0x7f0b0018;
    public static final int divider_line=0x7f0b0024;
    public static final int encode_view=0x7f0b0015;
    public static final int floralwhite=0x7f0b001b;
    public static final int gold=0x7f0b001a;
    public static final int highlight=0x7f0b0019;
    public static final int hilight_background_text_color=0x7f0b0030;
    public static final int lemonchiffon=0x7f0b001c;
    public static final int main_body_text=0x7f0b002a;
    public static final int normal_schedule_color=0x7f0b0040;
    public static final int personal_schedule_color=0x7f0b0041;
    public static final int populace_highlight=0x7f0b0037;
    public static final int progress_bar_bg=0x7f0b0033;
    public static final int remark_background=0x7f0b002c;
    public static final int remark_personal_name=0x7f0b0038;
    public static final int remark_tip_background=0x7f0b0039;
    public static final int return_schedule_color=0x7f0b003f;
    public static final int search_textview_bg=0x7f0b003c;
    public static final int search_textview_border=0x7f0b002f;
    public static final int search_textview_text_color=0x7f0b003b;
    public static final int section_header_bg=0x7f0b003d;
    public static final int shallow_gray=0x7f0b003a;
    /**
     * sshallow_gray and ssshallow_gray are separate constants, 0x7f0b0017 and 0x7f0b0016, both
     * distinct from shallow_gray's 0x7f0b003a.
     */
    public static final int sshallow_gray=0x7f0b0017;
    public static final int ssshallow_gray=0x7f0b0016;
    public static final int title_bar_bg=0x7f0b0023;
    public static final int title_bar_bg_press=0x7f0b0031;
    public static final int title_background_noraml_for_mfile=0x7f0b0032;
    public static final int todo_expired=0x7f0b0042;
    public static final int todo_future=0x7f0b0043;
    public static final int trans=0x7f0b0020;
    public static final int white=0x7f0b0014;
}
