/*
 * Holds named int constants, one per field, for other classes to read. In declaration order the
 * values rise strictly from each field to the next, so no two fields share a value. Most fields
 * have a constant initializer, so javac copies their values into every class that reads them, and
 * those classes must be recompiled if a value here changes. Three fields are blank finals set in
 * the static initializer. Reads of those three come back to this class at run time and trigger its
 * initialization.
 */
package com.ecommerce.modulelib;

/**
 * Being final, the class cannot be subclassed. All of its content is static.
 */
public final class ResourceIds {
    /**
     * This is the lowest value in the class. From here through avd_show_password the values step
     * by exactly one, 2131230726 up to 2131230811, with no value skipped.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    public static final int abc_vector_test = 2131230809;
    public static final int avd_hide_password = 2131230810;
    public static final int avd_show_password = 2131230811;
    /**
     * The first gap is here: 2131230811 is followed by 2131230813, and no field takes 2131230812.
     * Gaps like this recur below and need not be filled to keep the ordering.
     */
    public static final int background_tab = 2131230813;
    /**
     * The value jumps from 2131230813 to 2131230820, and the fields after this one are again not
     * contiguous.
     */
    public static final int bus = 2131230820;
    public static final int buttonshape = 2131230821;
    public static final int buttonshape2 = 2131230822;
    public static final int calendar = 2131230823;
    public static final int chat = 2131230831;
    public static final int circle_background = 2131230835;
    /**
     * From this field through complaint_status the values run without a gap, 2131230838 to
     * 2131230858. This field and the eighteen after it share the common_ name prefix.
     */
    public static final int common_full_open_on_phone = 2131230838;
    public static final int common_google_signin_btn_icon_dark = 2131230839;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230840;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230841;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230842;
    public static final int common_google_signin_btn_icon_disabled = 2131230843;
    public static final int common_google_signin_btn_icon_light = 2131230844;
    public static final int common_google_signin_btn_icon_light_focused = 2131230845;
    public static final int common_google_signin_btn_icon_light_normal = 2131230846;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230847;
    public static final int common_google_signin_btn_text_dark = 2131230848;
    public static final int common_google_signin_btn_text_dark_focused = 2131230849;
    public static final int common_google_signin_btn_text_dark_normal = 2131230850;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230851;
    public static final int common_google_signin_btn_text_disabled = 2131230852;
    public static final int common_google_signin_btn_text_light = 2131230853;
    public static final int common_google_signin_btn_text_light_focused = 2131230854;
    public static final int common_google_signin_btn_text_light_normal = 2131230855;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230856;
    public static final int complaint_registration = 2131230857;
    public static final int complaint_status = 2131230858;
    public static final int confirmation = 2131230859;
    public static final int ctc = 2131230860;
    /**
     * The values skip from 2131230860 to 2131230867. The design_ and dialog_ fields after this one
     * are then consecutive up to 2131230875.
     */
    public static final int design_bottom_navigation_item_background = 2131230867;
    public static final int design_fab_background = 2131230868;
    public static final int design_ic_visibility = 2131230869;
    public static final int design_ic_visibility_off = 2131230870;
    public static final int design_password_eye = 2131230871;
    public static final int design_snackbar_background = 2131230872;
    public static final int dialog_btn_rounded = 2131230873;
    public static final int dialog_circle = 2131230874;
    public static final int dialog_round = 2131230875;
    /**
     * The nine drawer_ fields hold consecutive values, 2131230878 through 2131230886.
     */
    public static final int drawer_chat = 2131230878;
    public static final int drawer_contactus = 2131230879;
    public static final int drawer_homepage = 2131230880;
    public static final int drawer_ministatement = 2131230881;
    public static final int drawer_notification = 2131230882;
    public static final int drawer_signout = 2131230883;
    public static final int drawer_synchronize = 2131230884;
    public static final int drawer_trnstatus = 2131230885;
    public static final int drawer_wallet = 2131230886;
    public static final int dth = 2131230887;
    public static final int dth_activation = 2131230889;
    public static final int ecommerce = 2131230891;
    public static final int electricity_selected = 2131230894;
    public static final int electricity_unselected = 2131230895;
    public static final int enquiry = 2131230896;
    /**
     * This is a blank final, with no initializer here. Its value, 2131230897, is set in the static
     * block and sits between enquiry (2131230896) and flight (2131230899), so the rising order
     * still holds. Because it is not a constant variable, it cannot be a case label in a switch,
     * and javac does not copy its value into callers.
     */
    public static final int error;
    public static final int flight = 2131230899;
    public static final int gas_selected = 2131230902;
    public static final int gas_unselected = 2131230903;
    public static final int googleg_disabled_color_18 = 2131230904;
    public static final int googleg_standard_color_18 = 2131230905;
    public static final int hotel = 2131230908;
    /**
     * The ic_ fields are not contiguous. The values jump from 2131230924 for ic_notice to
     * 2131230943 for ic_success.
     */
    public static final int ic_circle_lar = 2131230912;
    public static final int ic_dialog_error = 2131230915;
    public static final int ic_dialog_info = 2131230916;
    public static final int ic_dialog_warning = 2131230917;
    public static final int ic_mtrl_chip_checked_black = 2131230921;
    public static final int ic_mtrl_chip_checked_circle = 2131230922;
    public static final int ic_mtrl_chip_close_circle = 2131230923;
    public static final int ic_notice = 2131230924;
    public static final int ic_success = 2131230943;
    /**
     * This is a blank final assigned 2131230945 in the static block. That value falls between
     * ic_success (2131230943) and information (2131230946). The same switch and inlining rules as
     * for error apply.
     */
    public static final int imagenotavailable;
    public static final int information = 2131230946;
    public static final int insurance_selected = 2131230947;
    public static final int insurance_unselected = 2131230948;
    public static final int internal_circle_background = 2131230949;
    public static final int internet_selected = 2131230951;
    public static final int internet_unselected = 2131230952;
    public static final int irctc = 2131230953;
    public static final int landline_selected = 2131230954;
    public static final int landline_unselected = 2131230955;
    public static final int lower_arrow = 2131230956;
    public static final int memberdebit = 2131230961;
    public static final int mn = 2131230964;
    public static final int moneytransfer = 2131230965;
    public static final int movie_booking = 2131230967;
    public static final int mtrl_snackbar_background = 2131230968;
    public static final int mtrl_tabs_default_indicator = 2131230969;
    public static final int navigation_empty_icon = 2131230973;
    /**
     * The twelve notification fields run without gaps, from 2131230975 to 2131230986.
     */
    public static final int notification_action_background = 2131230975;
    public static final int notification_bg = 2131230976;
    public static final int notification_bg_low = 2131230977;
    public static final int notification_bg_low_normal = 2131230978;
    public static final int notification_bg_low_pressed = 2131230979;
    public static final int notification_bg_normal = 2131230980;
    public static final int notification_bg_normal_pressed = 2131230981;
    public static final int notification_icon_background = 2131230982;
    public static final int notification_template_icon_bg = 2131230983;
    public static final int notification_template_icon_low_bg = 2131230984;
    public static final int notification_tile_bg = 2131230985;
    public static final int notify_panel_notification_icon_bg = 2131230986;
    public static final int offlineservices = 2131230987;
    public static final int plus = 2131230993;
    /**
     * The gaps widen here: plus holds 2131230993, postpaid 2131231003 and prepaid 2131231019.
     */
    public static final int postpaid = 2131231003;
    public static final int prepaid = 2131231019;
    public static final int refund = 2131231025;
    public static final int registration = 2131231026;
    public static final int reports = 2131231029;
    public static final int right_arrow = 2131231031;
    public static final int rounded_editbox = 2131231032;
    public static final int rupee_black = 2131231033;
    public static final int send_money = 2131231054;
    public static final int setting = 2131231055;
    public static final int shape_btn_rounded = 2131231057;
    public static final int signout = 2131231058;
    /**
     * This is a blank final assigned 2131231062 in the static block, between signout (2131231058)
     * and theme1_bus_rtlr (2131231066). Reading it outside this class runs the class initializer
     * first.
     */
    public static final int success;
    /**
     * There are three theme groups of sixteen fields each, and each group lists the same name
     * suffixes in the same order. Their values are consecutive across all three groups, so a field
     * in theme2 is its theme1 counterpart plus 16, and one in theme3 is plus 32. For example,
     * bus_rtlr is 2131231066, 2131231082 and 2131231098. Any field added to one group must keep
     * the others aligned, or these offsets break.
     */
    public static final int theme1_bus_rtlr = 2131231066;
    public static final int theme1_chat = 2131231067;
    public static final int theme1_complaint_entry_rtlr = 2131231068;
    public static final int theme1_complaint_status_rtlr = 2131231069;
    public static final int theme1_dth_rtlr = 2131231070;
    public static final int theme1_flight_rtlr = 2131231071;
    public static final int theme1_hotel_rtlr = 2131231072;
    public static final int theme1_moneytransfer_rtlr = 2131231073;
    public static final int theme1_offlineservices_rtlr = 2131231074;
    public static final int theme1_postpaid_rtlr = 2131231075;
    public static final int theme1_prepaid_rtlr = 2131231076;
    public static final int theme1_redeem = 2131231077;
    public static final int theme1_report_rtlr = 2131231078;
    public static final int theme1_setting_rtlr = 2131231079;
    public static final int theme1_topuprequest = 2131231080;
    public static final int theme1_trnstatus_rtlr = 2131231081;
    /**
     * The theme2 group starts at 2131231082, right after theme1_trnstatus_rtlr at 2131231081.
     */
    public static final int theme2_bus_rtlr = 2131231082;
    public static final int theme2_chat = 2131231083;
    public static final int theme2_complaint_entry_rtlr = 2131231084;
    public static final int theme2_complaint_status_rtlr = 2131231085;
    public static final int theme2_dth_rtlr = 2131231086;
    public static final int theme2_flight_rtlr = 2131231087;
    public static final int theme2_hotel_rtlr = 2131231088;
    public static final int theme2_moneytransfer_rtlr = 2131231089;
    public static final int theme2_offlineservices_rtlr = 2131231090;
    public static final int theme2_postpaid_rtlr = 2131231091;
    public static final int theme2_prepaid_rtlr = 2131231092;
    public static final int theme2_redeem = 2131231093;
    public static final int theme2_report_rtlr = 2131231094;
    public static final int theme2_setting_rtlr = 2131231095;
    public static final int theme2_topuprequest = 2131231096;
    public static final int theme2_trnstatus_rtlr = 2131231097;
    /**
     * The theme3 group starts at 2131231098 and ends at 2131231113 with theme3_trnstatus_rtlr.
     */
    public static final int theme3_bus_rtlr = 2131231098;
    public static final int theme3_chat = 2131231099;
    public static final int theme3_complaint_entry_rtlr = 2131231100;
    public static final int theme3_complaint_status_rtlr = 2131231101;
    public static final int theme3_dth_rtlr = 2131231102;
    public static final int theme3_flight_rtlr = 2131231103;
    public static final int theme3_hotel_rtlr = 2131231104;
    public static final int theme3_moneytransfer_rtlr = 2131231105;
    public static final int theme3_offlineservices_rtlr = 2131231106;
    public static final int theme3_postpaid_rtlr = 2131231107;
    public static final int theme3_prepaid_rtlr = 2131231108;
    public static final int theme3_redeem = 2131231109;
    public static final int theme3_report_rtlr = 2131231110;
    public static final int theme3_setting_rtlr = 2131231111;
    public static final int theme3_topuprequest = 2131231112;
    public static final int theme3_trnstatus_rtlr = 2131231113;
    public static final int tooltip_frame_dark = 2131231117;
    public static final int tooltip_frame_light = 2131231118;
    public static final int topup = 2131231119;
    public static final int topuprequestlist = 2131231122;
    public static final int trnstatus = 2131231126;
    /**
     * The twelve ucrop_ fields and upload_kyc after them are consecutive, from 2131231128 to
     * 2131231140.
     */
    public static final int ucrop_ic_angle = 2131231128;
    public static final int ucrop_ic_crop = 2131231129;
    public static final int ucrop_ic_cross = 2131231130;
    public static final int ucrop_ic_done = 2131231131;
    public static final int ucrop_ic_next = 2131231132;
    public static final int ucrop_ic_reset = 2131231133;
    public static final int ucrop_ic_rotate = 2131231134;
    public static final int ucrop_ic_scale = 2131231135;
    public static final int ucrop_shadow_upside = 2131231136;
    public static final int ucrop_vector_ic_crop = 2131231137;
    public static final int ucrop_vector_loader = 2131231138;
    public static final int ucrop_vector_loader_animated = 2131231139;
    public static final int upload_kyc = 2131231140;
    public static final int voucher = 2131231145;
    public static final int voucher_summary = 2131231147;
    public static final int wallet = 2131231148;
    public static final int water_selected = 2131231149;
    public static final int water_unselected = 2131231150;
    public static final int welcome_intro_4 = 2131231151;
    /**
     * This is the highest value in the class, 2131231152.
     */
    public static final int white_background_border = 2131231152;

    static {
        // The values assigned here follow the same ordering as the declared constants. Each sits
        // between the values of the fields declared just before and just after it.
        error = 2131230897;
        imagenotavailable = 2131230945;
        success = 2131231062;
    }
}
