package com.rendator.widgets;

/**
 * Holds style resource IDs as static final int constants. Java inlines such constants into every
 * class that reads them at compile time, so a changed value only takes effect in callers that are
 * recompiled. Each name must stay paired with its own number; swapping two values would silently
 * apply the wrong style.
 */
public final class StyleIds {
    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int padding_main_view = 2131558545;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int text_header_middle = 2131558548;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int ListView = 2131558546;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int ProgressBarStyle = 2131558544;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 2131558510;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 2131558499;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 2131558505;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131558449;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131558406;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131558426;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131558453;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 2131558507;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131558448;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 2131558498;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131558440;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131558429;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_AppCompat_CompactMenu = 2131558524;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_Base_AppCompat_Light = 2131558529;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 2131558506;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 2131558511;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ListPopupWindow = 2131558441;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131558431;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ActivityChooserView = 2131558517;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ListPopupWindow = 2131558501;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int ColaProgress = 2131558547;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131558430;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131558523;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131558450;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131558407;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131558433;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 2131558537;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_Base_AppCompat_DialogWhenLarge = 2131558533;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_Base_AppCompat_Dialog_FixedSize = 2131558535;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131558522;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 2131558536;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131558408;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_Base_AppCompat = 2131558528;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131558405;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_Base = 2131558526;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_AppCompat = 2131558519;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_Base_AppCompat_Light_DarkActionBar = 2131558530;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Base_SearchResult = 2131558509;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131558432;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131558452;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_Base_Light = 2131558527;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ActionBar_Solid = 2131558460;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ListView_Menu = 2131558445;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131558437;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131558521;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_AppCompat_CompactMenu_Dialog = 2131558525;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131558435;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 2131558534;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131558451;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 2131558538;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 2131558512;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 2131558513;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_AppCompat_Light = 2131558520;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 2131558508;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_Spinner = 2131558491;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 2131558483;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 2131558482;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 2131558493;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131558454;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_PopupMenu = 2131558443;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131558457;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131558442;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ActionBar = 2131558458;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131558436;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 2131558496;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131558446;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ActionButton_Overflow = 2131558467;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131558428;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_PopupMenu = 2131558503;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ActionBar_TabBar = 2131558469;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131558414;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131558447;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ActionBar_TabText = 2131558475;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 2131558518;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionButton = 2131558412;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ActionMode = 2131558478;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 2131558465;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionBar = 2131558401;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131558417;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131558424;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ListView_DropDown = 2131558495;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ActionBar_TabView = 2131558472;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_AutoCompleteTextView = 2131558515;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ActionBar_Solid = 2131558402;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131558439;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionBar = 2131558459;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 2131558502;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131558416;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131558418;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ActivityChooserView = 2131558456;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ActionButton = 2131558463;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131558403;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ActionBar_TabView = 2131558420;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131558434;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 2131558514;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 2131558516;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 2131558489;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_Spinner = 2131558492;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 2131558476;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 2131558470;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 2131558484;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 2131558486;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 2131558488;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 2131558485;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 2131558487;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 2131558481;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 2131558480;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 2131558497;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_AppCompat_Base_CompactMenu = 2131558531;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 2131558532;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ActionBar = 2131558400;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ActionBar_TabText = 2131558423;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ActionButton = 2131558411;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131558413;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131558415;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ActionMode = 2131558427;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ListView_Menu = 2131558500;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Base_ProgressBar = 2131558490;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131558404;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131558419;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131558425;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131558421;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131558422;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131558455;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 2131558461;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 2131558462;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 2131558471;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 2131558477;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 2131558473;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 2131558474;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionButton = 2131558464;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 2131558466;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 2131558468;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 2131558479;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 2131558494;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_Base_PopupMenu = 2131558504;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_Light_PopupMenu = 2131558444;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ListView_DropDown = 2131558438;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ProgressBar = 2131558410;

    /**
     * <p>Declaration of the style ID.</p>
     */
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131558409;

}
