/*
 * Holds int ids of the app's string resources, which callers pass to calls such as
 * getResources().getString(StringRes.btn_logout) in the activities here. Most fields are
 * compile-time constants, but six are blank finals that get their values in the static block. The
 * two kinds follow different rules for the classes that use them.
 */
package com.ecommerce.modulelib;

public final class StringRes {
    /**
     * Each value must match the id of a packaged string resource, or a getString lookup with it
     * throws Resources.NotFoundException. The values rise strictly in name order, so no two fields
     * share an id.
     */
    public static final int NoRecent = 2131689472;
    public static final int abc_action_bar_home_description = 2131689476;
    public static final int abc_action_bar_up_description = 2131689477;
    public static final int abc_action_menu_overflow_description = 2131689478;
    public static final int abc_action_mode_done = 2131689479;
    public static final int abc_activity_chooser_view_see_all = 2131689480;
    public static final int abc_activitychooserview_choose_application = 2131689481;
    public static final int abc_capital_off = 2131689482;
    public static final int abc_capital_on = 2131689483;
    public static final int abc_font_family_body_1_material = 2131689484;
    public static final int abc_font_family_body_2_material = 2131689485;
    public static final int abc_font_family_button_material = 2131689486;
    public static final int abc_font_family_caption_material = 2131689487;
    public static final int abc_font_family_display_1_material = 2131689488;
    public static final int abc_font_family_display_2_material = 2131689489;
    public static final int abc_font_family_display_3_material = 2131689490;
    public static final int abc_font_family_display_4_material = 2131689491;
    public static final int abc_font_family_headline_material = 2131689492;
    public static final int abc_font_family_menu_material = 2131689493;
    public static final int abc_font_family_subhead_material = 2131689494;
    public static final int abc_font_family_title_material = 2131689495;
    public static final int abc_menu_alt_shortcut_label = 2131689496;
    public static final int abc_menu_ctrl_shortcut_label = 2131689497;
    public static final int abc_menu_delete_shortcut_label = 2131689498;
    public static final int abc_menu_enter_shortcut_label = 2131689499;
    public static final int abc_menu_function_shortcut_label = 2131689500;
    public static final int abc_menu_meta_shortcut_label = 2131689501;
    public static final int abc_menu_shift_shortcut_label = 2131689502;
    public static final int abc_menu_space_shortcut_label = 2131689503;
    public static final int abc_menu_sym_shortcut_label = 2131689504;
    public static final int abc_prepend_shortcut_label = 2131689505;
    public static final int abc_search_hint = 2131689506;
    public static final int abc_searchview_description_clear = 2131689507;
    public static final int abc_searchview_description_query = 2131689508;
    public static final int abc_searchview_description_search = 2131689509;
    public static final int abc_searchview_description_submit = 2131689510;
    public static final int abc_searchview_description_voice = 2131689511;
    public static final int abc_shareactionprovider_share_with = 2131689512;
    public static final int abc_shareactionprovider_share_with_application = 2131689513;
    public static final int abc_toolbar_collapse_description = 2131689514;
    /**
     * A field with an initializer, like this one, is a constant variable: the compiler copies its
     * value into every class that uses it, so changing it means recompiling those classes too.
     */
    public static final int amount = 2131689522;
    public static final int app_name = 2131689523;
    public static final int appbar_scrolling_view_behavior = 2131689524;
    public static final int bal = 2131689526;
    public static final int balance = 2131689527;
    public static final int book_ticket = 2131689530;
    public static final int bottom_sheet_behavior = 2131689533;
    /**
     * This is a blank final, not a constant variable, so callers read it from this class at run
     * time, and it cannot be used as a switch case label. EcommHomePage, EcommReport,
     * EcommReportInput and ProductBuy resolve it for the sign-out broadcast.
     */
    public static final int btn_logout;
    public static final int btn_submit = 2131689538;
    public static final int btn_verify = 2131689539;
    public static final int bus_private = 2131689540;
    public static final int bus_st = 2131689542;
    public static final int c_drawer = 2131689545;
    public static final int cancel = 2131689546;
    public static final int character_counter_content_description = 2131689551;
    public static final int character_counter_pattern = 2131689552;
    /**
     * A blank final like btn_logout, assigned in the static block.
     */
    public static final int checkinternet;
    public static final int com_crashlytics_android_build_id = 2131689561;
    public static final int comingsoon = 2131689562;
    public static final int common_google_play_services_enable_button = 2131689563;
    public static final int common_google_play_services_enable_text = 2131689564;
    public static final int common_google_play_services_enable_title = 2131689565;
    public static final int common_google_play_services_install_button = 2131689566;
    public static final int common_google_play_services_install_text = 2131689567;
    public static final int common_google_play_services_install_title = 2131689568;
    public static final int common_google_play_services_notification_channel_name = 2131689569;
    public static final int common_google_play_services_notification_ticker = 2131689570;
    public static final int common_google_play_services_unknown_issue = 2131689571;
    public static final int common_google_play_services_unsupported_text = 2131689572;
    public static final int common_google_play_services_update_button = 2131689573;
    public static final int common_google_play_services_update_text = 2131689574;
    public static final int common_google_play_services_update_title = 2131689575;
    public static final int common_google_play_services_updating_text = 2131689576;
    public static final int common_google_play_services_wear_update_text = 2131689577;
    public static final int common_open_on_phone = 2131689578;
    public static final int common_signin_button_text = 2131689579;
    public static final int common_signin_button_text_long = 2131689580;
    public static final int connection_error = 2131689581;
    public static final int contactus = 2131689582;
    public static final int ctc_tequest = 2131689583;
    public static final int customer = 2131689587;
    public static final int dialog_no_button = 2131689591;
    public static final int dialog_ok_button = 2131689592;
    public static final int dialog_yes_button = 2131689593;
    public static final int disc = 2131689594;
    public static final int dth_activation = 2131689601;
    public static final int dthserviceid = 2131689602;
    public static final int ecommerce = 2131689603;
    public static final int enquiry = 2131689609;
    public static final int error_occured = 2131689611;
    public static final int fab_transformation_scrim_behavior = 2131689612;
    public static final int fab_transformation_sheet_behavior = 2131689613;
    public static final int flightbooking = 2131689617;
    public static final int footer = 2131689618;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689631;
    public static final int home_page = 2131689636;
    public static final int hotelbooking = 2131689637;
    /**
     * Also set in the static block; each blank final must be assigned there exactly once, or the
     * class does not compile.
     */
    public static final int inconvinience;
    public static final int irctc_booking = 2131689643;
    public static final int kyc_upload = 2131689644;
    public static final int lbl_dth = 2131689651;
    public static final int lbl_fromdate = 2131689656;
    public static final int lbl_mobile = 2131689664;
    public static final int lbl_name = 2131689666;
    public static final int lbl_operator = 2131689667;
    public static final int lbl_postpaid = 2131689669;
    public static final int lbl_prepaid = 2131689671;
    public static final int lbl_todate = 2131689678;
    public static final int location_permission_dialog_message = 2131689682;
    public static final int location_permission_dialog_title = 2131689683;
    public static final int location_services_off = 2131689684;
    public static final int ministatement = 2131689718;
    public static final int mobilelength = 2131689720;
    public static final int movie_booking = 2131689722;
    public static final int mtransfer = 2131689724;
    public static final int mtrl_chip_close_icon_content_description = 2131689725;
    public static final int mydetails = 2131689728;
    public static final int networkAuth = 2131689730;
    public static final int networkError = 2131689731;
    public static final int nothing = 2131689738;
    public static final int notification_txt = 2131689739;
    public static final int numberformaterror = 2131689740;
    public static final int o_drawer = 2131689741;
    public static final int offlineservices = 2131689742;
    public static final int open_location_settings = 2131689744;
    public static final int os = 2131689745;
    public static final int password_toggle_content_description = 2131689749;
    public static final int path_password_eye = 2131689750;
    public static final int path_password_eye_mask_strike_through = 2131689751;
    public static final int path_password_eye_mask_visible = 2131689752;
    public static final int path_password_strike_through = 2131689753;
    public static final int pick_image_intent_text = 2131689755;
    public static final int pin_pwd = 2131689756;
    public static final int pinentercorrect = 2131689757;
    public static final int plsdigitsmspin = 2131689758;
    public static final int plsenteramnt = 2131689761;
    public static final int plsentercity = 2131689764;
    public static final int plsentercrectamnt = 2131689765;
    public static final int plsenterdate = 2131689769;
    /**
     * Because its value lives only in the static block, callers pick up a change to it without
     * being recompiled.
     */
    public static final int plsenterdigitmobno;
    public static final int plsenteremailformat;
    public static final int plsenteridno = 2131689777;
    /**
     * The last of the six blank finals; its value, like the other five, is given only in the
     * static block below.
     */
    public static final int plsentermobileno;
    public static final int plsentermobno = 2131689780;
    public static final int plsentername = 2131689781;
    public static final int plsentersmspin = 2131689787;
    public static final int plsselectbank = 2131689791;
    public static final int plsselectpaymethod = 2131689794;
    public static final int plsselid = 2131689798;
    public static final int postpaidserviceid = 2131689802;
    public static final int prepaidserviceid = 2131689803;
    public static final int prrof_value = 2131689806;
    public static final int redeem = 2131689808;
    public static final int refresh = 2131689811;
    public static final int retailer = 2131689816;
    public static final int search_menu_title = 2131689818;
    public static final int serverError = 2131689825;
    public static final int setting = 2131689826;
    public static final int smspin = 2131689827;
    public static final int status = 2131689830;
    public static final int status_bar_notification_info_overflow = 2131689831;
    public static final int syncuser = 2131689836;
    public static final int timeout = 2131689846;
    public static final int topuplist = 2131689847;
    public static final int topuprcv = 2131689848;
    public static final int topuprequest = 2131689849;
    public static final int topuprequestlist = 2131689850;
    public static final int trnstatus = 2131689854;
    public static final int tryAgain = 2131689855;
    public static final int txt_Registration = 2131689856;
    public static final int txt_complaint = 2131689860;
    public static final int txt_complaint_status = 2131689861;
    public static final int txt_mdebit = 2131689865;
    public static final int txt_reports = 2131689867;
    public static final int txt_topup = 2131689868;
    public static final int txt_voucher = 2131689869;
    public static final int txt_vouchersummary = 2131689870;
    public static final int type_your_message = 2131689871;
    public static final int ucrop_error_input_data_is_absent = 2131689872;
    public static final int ucrop_label_edit_photo = 2131689873;
    public static final int ucrop_label_original = 2131689874;
    public static final int ucrop_menu_crop = 2131689875;
    public static final int ucrop_mutate_exception_hint = 2131689876;
    public static final int waitMsg = 2131689885;
    public static final int whatsup = 2131689887;

    static {
        // The JVM runs this block once, when the class is initialized, before the first access
        // from another class to any of these six fields.
        btn_logout = 2131689536;
        checkinternet = 2131689553;
        inconvinience = 2131689640;
        plsenterdigitmobno = 2131689770;
        plsenteremailformat = 2131689773;
        plsentermobileno = 2131689779;
    }
}
