/*
 * Maps names to fixed int ids and has no behaviour of its own. Fields with an initializer are
 * compile-time constants, which are copied into each reading class when it is compiled, so
 * changing one of those values needs the readers recompiled. Fields declared without a value are
 * blank finals assigned once in the static block. They are read at run time, and because they
 * aren't constant expressions they can't be used as switch case labels. Several names differ only
 * in spelling or case yet hold different ids, so a wrong name still compiles.
 */
package com.ecommerce.modulelib;

public final class ViewIds {
    /**
     * 0x7f09000c is the lowest value in the class, and every literal here is below 0x80000000, so
     * each id is a positive int.
     */
    public static final int action0 = 0x7f09000c;
    public static final int action_bar = 0x7f09000d;
    public static final int action_bar_activity_content = 0x7f09000e;
    public static final int action_bar_container = 0x7f09000f;
    public static final int action_bar_root = 0x7f090010;
    public static final int action_bar_spinner = 0x7f090011;
    public static final int action_bar_subtitle = 0x7f090012;
    public static final int action_bar_title = 0x7f090013;
    /**
     * action_container jumps from action_bar_title's 0x7f090013 to 0x7f090016, so the values are
     * not contiguous and one id can't be derived from a neighbour by adding an offset.
     */
    public static final int action_container = 0x7f090016;
    public static final int action_context_bar = 0x7f090017;
    public static final int action_divider = 0x7f090018;
    public static final int action_image = 0x7f09001a;
    public static final int action_menu_divider = 0x7f09001b;
    public static final int action_menu_presenter = 0x7f09001c;
    public static final int action_mode_bar = 0x7f09001d;
    public static final int action_mode_bar_stub = 0x7f09001e;
    public static final int action_mode_close_button = 0x7f09001f;
    /**
     * Blank final, so the compiler requires exactly one assignment in the static block below;
     * dropping that assignment, or adding a second one, is a compile error.
     */
    public static final int action_recharge_status;
    /**
     * Set to 0x7f090021 in the static block, one above action_recharge_status at 0x7f090020 and
     * one below action_text at 0x7f090022.
     */
    public static final int action_signout;
    public static final int action_text = 0x7f090022;
    public static final int actions = 0x7f090023;
    public static final int activity_chooser_view_content = 0x7f090024;
    public static final int activity_container = 0x7f090025;
    public static final int activity_content = 0x7f090026;
    public static final int add = 0x7f090027;
    public static final int adjust_height = 0x7f090029;
    public static final int adjust_width = 0x7f09002a;
    public static final int alertTitle = 0x7f09002c;
    public static final int always = 0x7f09002e;
    public static final int android_coordinator_layout = 0x7f090036;
    public static final int appbar = 0x7f09003a;
    public static final int appbar_layout = 0x7f09003b;
    public static final int async = 0x7f09003c;
    public static final int auto = 0x7f09003d;
    public static final int beginning = 0x7f090045;
    public static final int blocking = 0x7f090047;
    public static final int bottom = 0x7f090048;
    /**
     * The four btDialog ids run one apart, 0x7f09004c through 0x7f09004f, in declaration order.
     */
    public static final int btDialogDone = 0x7f09004c;
    public static final int btDialogNo = 0x7f09004d;
    public static final int btDialogOk = 0x7f09004e;
    public static final int btDialogYes = 0x7f09004f;
    public static final int btnCancel = 0x7f090052;
    public static final int btnLayout = 0x7f090053;
    public static final int btnReferesh = 0x7f090054;
    /**
     * btnSubmit and btn_buy get 0x7f090058 and 0x7f090059 from the static block, not from this
     * line, so they can't serve as switch case labels.
     */
    public static final int btnSubmit;
    public static final int btn_buy;
    public static final int buttonPanel = 0x7f09006d;
    public static final int cancel_action = 0x7f090072;
    public static final int cardTable2 = 0x7f090075;
    public static final int cardreceivelist = 0x7f090077;
    public static final int center = 0x7f09007a;
    public static final int checkbox = 0x7f090086;
    public static final int chronometer = 0x7f090089;
    public static final int cmplnt_image = 0x7f09008e;
    public static final int collapseActionView = 0x7f09008f;
    public static final int collapsing_toolbar_android_layout = 0x7f090090;
    public static final int colored_circle = 0x7f090091;
    public static final int container = 0x7f090097;
    public static final int containerList = 0x7f090098;
    public static final int content = 0x7f090099;
    public static final int contentPanel = 0x7f09009a;
    public static final int coordinator = 0x7f09009b;
    /**
     * The cust ids, custRadio through cust_name, are all assigned in the static block at
     * 0x7f0900a2 to 0x7f0900a8, but not contiguously: 0x7f0900a5 and 0x7f0900a7 have no field in
     * this class.
     */
    public static final int custRadio;
    public static final int cust_address;
    public static final int cust_email;
    public static final int cust_mob_no;
    public static final int cust_name;
    public static final int custom = 0x7f0900ab;
    public static final int customPanel = 0x7f0900ac;
    public static final int customdialog = 0x7f0900ad;
    public static final int dark = 0x7f0900ae;
    public static final int decor_content_parent = 0x7f0900bc;
    public static final int default_activity_button = 0x7f0900bd;
    /**
     * desc holds 0x7f0900be, while description, set in the static block, holds 0x7f0900bf, so the
     * two similar names are different ids.
     */
    public static final int desc = 0x7f0900be;
    public static final int description;
    public static final int design_bottom_sheet = 0x7f0900c0;
    public static final int design_menu_item_action_area = 0x7f0900c1;
    public static final int design_menu_item_action_area_stub = 0x7f0900c2;
    public static final int design_menu_item_text = 0x7f0900c3;
    public static final int design_navigation_view = 0x7f0900c4;
    public static final int detail_container = 0x7f0900c5;
    public static final int dialog_body = 0x7f0900c6;
    public static final int dialog_icon = 0x7f0900c7;
    public static final int dialog_message = 0x7f0900c8;
    public static final int dialog_title = 0x7f0900ca;
    public static final int disableHome = 0x7f0900cc;
    /**
     * disc_P and disc_R differ only in their last letter; using the wrong one still compiles and
     * yields the neighbouring id (0x7f0900cd versus 0x7f0900ce).
     */
    public static final int disc_P = 0x7f0900cd;
    public static final int disc_R = 0x7f0900ce;
    public static final int disc_layout = 0x7f0900cf;
    public static final int drawer_list = 0x7f0900d5;
    /**
     * Assigned 0x7f0900d7 in the static block, one below edit_query's constant 0x7f0900d8.
     */
    public static final int ecomm_report_list;
    public static final int edit_query = 0x7f0900d8;
    public static final int end = 0x7f0900de;
    public static final int end_padder = 0x7f0900e0;
    public static final int expand_activities_button = 0x7f0900e7;
    public static final int expanded_menu = 0x7f0900e8;
    public static final int fill = 0x7f0900ea;
    public static final int filled = 0x7f0900ed;
    public static final int fixed = 0x7f0900f1;
    public static final int footer = 0x7f0900f3;
    public static final int forever = 0x7f0900f6;
    public static final int ghost_view = 0x7f090100;
    public static final int give_us_a_review_landmine_button = 0x7f090101;
    public static final int give_us_a_review_landmine_main_layout = 0x7f090102;
    public static final int give_us_a_review_landmine_text_1 = 0x7f090103;
    public static final int give_us_a_review_landmine_text_2 = 0x7f090104;
    public static final int group_divider = 0x7f09010a;
    public static final int head1 = 0x7f09010b;
    /**
     * The header_user ids (0x7f09010e to 0x7f090111) are separate from userBal, userDisc and
     * userOutstanding further down (0x7f0902a4 to 0x7f0902a6); using one set in place of the other
     * names a different view.
     */
    public static final int header_userBal = 0x7f09010e;
    public static final int header_userDisc = 0x7f09010f;
    public static final int header_userName = 0x7f090110;
    public static final int header_userOutstanding = 0x7f090111;
    public static final int heading = 0x7f090112;
    public static final int home = 0x7f090118;
    public static final int homeAsUp = 0x7f090119;
    public static final int icon = 0x7f09011f;
    public static final int icon_group = 0x7f090120;
    public static final int icon_only = 0x7f090121;
    public static final int ifRoom = 0x7f090123;
    public static final int image = 0x7f090124;
    /**
     * image_view is a blank final holding 0x7f090125, directly below image_view_crop's constant
     * 0x7f090126. The first is read at run time, while the second is inlined into whatever reads
     * it.
     */
    public static final int image_view;
    public static final int image_view_crop = 0x7f090126;
    public static final int image_view_logo = 0x7f090127;
    public static final int image_view_state_aspect_ratio = 0x7f090128;
    public static final int image_view_state_rotate = 0x7f090129;
    public static final int image_view_state_scale = 0x7f09012a;
    public static final int img = 0x7f09012b;
    public static final int info = 0x7f09012d;
    public static final int italic = 0x7f090130;
    public static final int item_touch_helper_previous_elevation = 0x7f090133;
    public static final int labeled = 0x7f090134;
    public static final int largeLabel = 0x7f090136;
    public static final int layoutDados = 0x7f090139;
    public static final int layout_aspect_ratio = 0x7f09013a;
    public static final int layout_rotate_wheel = 0x7f09013b;
    public static final int layout_scale_wheel = 0x7f09013c;
    public static final int ld_color_area = 0x7f09013d;
    public static final int ld_icon = 0x7f09013e;
    public static final int ld_message = 0x7f09013f;
    public static final int ld_title = 0x7f090140;
    public static final int ld_top_title = 0x7f090141;
    public static final int left = 0x7f090142;
    public static final int light = 0x7f090143;
    public static final int line1 = 0x7f090144;
    public static final int line3 = 0x7f090145;
    public static final int linearLayout = 0x7f090146;
    public static final int listLastRecharge = 0x7f090148;
    public static final int listMode = 0x7f09014b;
    public static final int list_item = 0x7f090150;
    public static final int list_report = 0x7f090151;
    public static final int main_content = 0x7f090155;
    public static final int masked = 0x7f090156;
    public static final int media_actions = 0x7f090158;
    public static final int menu_crop = 0x7f09015d;
    public static final int menu_loader = 0x7f09015e;
    public static final int message = 0x7f09015f;
    public static final int middle = 0x7f090161;
    public static final int mini = 0x7f090162;
    /**
     * mobNo (0x7f090167) and mobileno (0x7f090169) are different ids, despite the similar names.
     */
    public static final int mobNo = 0x7f090167;
    public static final int mobileno = 0x7f090169;
    public static final int mtrl_child_content_container = 0x7f09016b;
    public static final int mtrl_internal_children_alpha_tag = 0x7f09016c;
    public static final int multiply = 0x7f09016d;
    public static final int navigationView = 0x7f09016f;
    public static final int navigation_header_container = 0x7f090170;
    public static final int nestedscrollview = 0x7f090171;
    public static final int never = 0x7f090172;
    public static final int none = 0x7f090177;
    public static final int normal = 0x7f090179;
    public static final int notification_background = 0x7f09017a;
    public static final int notification_main_column = 0x7f09017b;
    public static final int notification_main_column_container = 0x7f09017c;
    public static final int number_spinner = 0x7f09017d;
    public static final int opr_image = 0x7f09018d;
    public static final int oprid = 0x7f09018e;
    /**
     * Each of these ids has a twin spelling: orderDate and order_date, orderID and order_id. All
     * four are separate static-block values from 0x7f09018f to 0x7f090192, so picking the wrong
     * spelling compiles but refers to another id.
     */
    public static final int orderDate;
    public static final int orderID;
    public static final int order_date;
    public static final int order_id;
    public static final int outline = 0x7f090195;
    public static final int pager = 0x7f09019b;
    public static final int parallax = 0x7f09019d;
    public static final int parentPanel = 0x7f09019e;
    public static final int parent_matrix = 0x7f09019f;
    public static final int password = 0x7f0901a1;
    public static final int patternList = 0x7f0901a2;
    public static final int pattern_text = 0x7f0901a3;
    public static final int pin = 0x7f0901a6;
    /**
     * The eleven fields from prodDiscount to product_price are all static-block blank finals, with
     * consecutive values 0x7f0901b6 through 0x7f0901c0.
     */
    public static final int prodDiscount;
    public static final int prodStatus;
    public static final int productMRP;
    /**
     * productName (0x7f0901b9) and product_name (0x7f0901bf) are distinct ids, and so are
     * prodDiscount (0x7f0901b6) and product_discount (0x7f0901bc).
     */
    public static final int productName;
    public static final int productQuantity;
    public static final int product_charge;
    public static final int product_discount;
    public static final int product_img;
    public static final int product_listview;
    public static final int product_name;
    public static final int product_price;
    public static final int progress_circular = 0x7f0901c1;
    public static final int progress_horizontal = 0x7f0901c2;
    /**
     * quantity (0x7f0901cd) is a separate id from productQuantity (0x7f0901ba).
     */
    public static final int quantity;
    public static final int radio = 0x7f0901ce;
    public static final int radioGroup1 = 0x7f0901d2;
    public static final int report_layout = 0x7f0901e4;
    /**
     * retailerRadio takes 0x7f0901e5 in the static block, while its neighbour right has the
     * constant 0x7f0901e6; the two kinds of field are interleaved, so only the declaration shows
     * which kind a field is.
     */
    public static final int retailerRadio;
    public static final int right = 0x7f0901e6;
    public static final int right_icon = 0x7f0901e7;
    public static final int right_side = 0x7f0901e8;
    public static final int rotate_scroll_wheel = 0x7f0901eb;
    public static final int rtypeRadio = 0x7f0901ec;
    public static final int save_image_matrix = 0x7f0901f1;
    public static final int save_non_transition_alpha = 0x7f0901f2;
    public static final int save_scale_type = 0x7f0901f3;
    public static final int scale_scroll_wheel = 0x7f0901f4;
    public static final int screen = 0x7f0901f5;
    public static final int scrollIndicatorDown = 0x7f0901f7;
    public static final int scrollIndicatorUp = 0x7f0901f8;
    public static final int scrollView = 0x7f0901f9;
    public static final int scrollable = 0x7f0901fa;
    public static final int search_badge = 0x7f0901fb;
    public static final int search_bar = 0x7f0901fc;
    public static final int search_button = 0x7f0901fd;
    public static final int search_close_btn = 0x7f0901fe;
    public static final int search_edit_frame = 0x7f0901ff;
    public static final int search_go_btn = 0x7f090200;
    public static final int search_mag_icon = 0x7f090201;
    public static final int search_plate = 0x7f090202;
    public static final int search_src_text = 0x7f090203;
    public static final int search_voice_btn = 0x7f090204;
    public static final int select_dialog_listview = 0x7f090207;
    public static final int selected = 0x7f090208;
    /**
     * Declaration order does not follow value order: select_dialog_listview (0x7f090207) and
     * selected (0x7f090208) are declared before sel_prod_name (0x7f090205) and sel_prod_price
     * (0x7f090206), so no code should rely on field order matching id order.
     */
    public static final int sel_prod_name;
    public static final int sel_prod_price;
    public static final int service_not_found = 0x7f09020c;
    /**
     * shipCharge (0x7f090213) and shipping_address (0x7f090214) both come from the static block
     * and sit just below the constant shortcut (0x7f090215).
     */
    public static final int shipCharge;
    public static final int shipping_address;
    public static final int shortcut = 0x7f090215;
    public static final int showCustom = 0x7f090216;
    public static final int showHome = 0x7f090217;
    public static final int showTitle = 0x7f090218;
    public static final int smallLabel = 0x7f090219;
    public static final int snackbar_action = 0x7f09021b;
    public static final int snackbar_text = 0x7f09021c;
    public static final int spacer = 0x7f09021f;
    public static final int split_action_bar = 0x7f090223;
    public static final int src_atop = 0x7f090224;
    public static final int src_in = 0x7f090225;
    public static final int src_over = 0x7f090226;
    public static final int srl_main = 0x7f090227;
    public static final int standard = 0x7f090228;
    public static final int start = 0x7f090229;
    public static final int state_aspect_ratio = 0x7f09022c;
    public static final int state_rotate = 0x7f09022d;
    public static final int state_scale = 0x7f09022e;
    public static final int status_bar_latest_event_content = 0x7f090230;
    public static final int statusmsg = 0x7f090231;
    public static final int stretch = 0x7f090232;
    public static final int submenuarrow = 0x7f090233;
    public static final int submit_area = 0x7f090235;
    public static final int tabMode = 0x7f090237;
    public static final int tab_title = 0x7f090238;
    public static final int tabs = 0x7f09023c;
    /**
     * tag_bal takes 0x7f09023d in the static block, between tabs (0x7f09023c) and
     * tag_transition_group (0x7f09023e).
     */
    public static final int tag_bal;
    public static final int tag_transition_group = 0x7f09023e;
    public static final int tag_unhandled_key_event_manager = 0x7f09023f;
    public static final int tag_unhandled_key_listeners = 0x7f090240;
    public static final int text = 0x7f090244;
    public static final int text2 = 0x7f090245;
    public static final int textSpacerNoButtons = 0x7f090246;
    public static final int textSpacerNoTitle = 0x7f090247;
    public static final int text_input_password_toggle = 0x7f09024a;
    public static final int text_view_rotate = 0x7f09024b;
    public static final int text_view_scale = 0x7f09024c;
    public static final int textinput_counter = 0x7f09024d;
    public static final int textinput_error = 0x7f09024e;
    public static final int textinput_helper_text = 0x7f09024f;
    public static final int time = 0x7f090251;
    public static final int title = 0x7f09025c;
    public static final int titleDividerNoCustom = 0x7f09025d;
    public static final int title_template = 0x7f09025e;
    /**
     * toolbar (0x7f09025f, static block) and toolbar_title (0x7f090260, constant) are different
     * ids; only toolbar_title can be a switch case label.
     */
    public static final int toolbar;
    public static final int toolbar_title = 0x7f090260;
    public static final int top = 0x7f090261;
    public static final int topPanel = 0x7f090262;
    /**
     * totalAmount is 0x7f09026b, set in the static block.
     */
    public static final int totalAmount;
    public static final int touch_outside = 0x7f09026c;
    public static final int transition_current_scene = 0x7f09026e;
    public static final int transition_layout_save = 0x7f09026f;
    public static final int transition_position = 0x7f090270;
    public static final int transition_scene_layoutid_cache = 0x7f090271;
    public static final int transition_transform = 0x7f090272;
    /**
     * trnNo (0x7f09027e) and trnno (0x7f090287) differ only in case yet are separate ids, and
     * txttrnNo (0x7f09029b) is a third. Java names are case-sensitive, so a slip in case quietly
     * selects another id.
     */
    public static final int trnNo = 0x7f09027e;
    public static final int trnamount = 0x7f090285;
    public static final int trndate = 0x7f090286;
    public static final int trnno = 0x7f090287;
    public static final int trnstatus = 0x7f090289;
    public static final int txttrnNo = 0x7f09029b;
    public static final int ucrop = 0x7f09029c;
    public static final int ucrop_frame = 0x7f09029d;
    public static final int ucrop_photobox = 0x7f09029e;
    public static final int uniform = 0x7f09029f;
    public static final int unlabeled = 0x7f0902a0;
    public static final int up = 0x7f0902a1;
    public static final int useLogo = 0x7f0902a3;
    /**
     * userBal, userDisc and userOutstanding are consecutive, at 0x7f0902a4 to 0x7f0902a6.
     */
    public static final int userBal = 0x7f0902a4;
    public static final int userDisc = 0x7f0902a5;
    public static final int userOutstanding = 0x7f0902a6;
    public static final int utilityservice_list = 0x7f0902a8;
    /**
     * viewPager (0x7f0902aa, static block) is a different id from pager (0x7f09019b).
     */
    public static final int viewPager;
    public static final int view_offset_helper = 0x7f0902ab;
    public static final int view_overlay = 0x7f0902ac;
    /**
     * viewpagertab is 0x7f0902ad and is unrelated to tabs (0x7f09023c) or tabMode (0x7f090237).
     */
    public static final int viewpagertab;
    public static final int visible = 0x7f0902ae;
    public static final int wide = 0x7f0902b4;
    public static final int withText = 0x7f0902b5;
    public static final int wrap_content = 0x7f0902b6;
    public static final int wrapper_controls = 0x7f0902b7;
    public static final int wrapper_reset_rotate = 0x7f0902b8;
    public static final int wrapper_rotate_by_angle = 0x7f0902b9;
    /**
     * 0x7f0902ba is the highest value in the class.
     */
    public static final int wrapper_states = 0x7f0902ba;

    static {
        // Each value here fits between the constants declared around its field, for example
        // 0x7f090020 sits just above action_mode_close_button's 0x7f09001f.
        action_recharge_status = 0x7f090020;
        action_signout = 0x7f090021;
        btnSubmit = 0x7f090058;
        btn_buy = 0x7f090059;
        custRadio = 0x7f0900a2;
        cust_address = 0x7f0900a3;
        cust_email = 0x7f0900a4;
        cust_mob_no = 0x7f0900a6;
        cust_name = 0x7f0900a8;
        description = 0x7f0900bf;
        // ecomm_report_list is assigned here rather than at its declaration, like the other fields
        // in this block.
        ecomm_report_list = 0x7f0900d7;
        image_view = 0x7f090125;
        orderDate = 0x7f09018f;
        orderID = 0x7f090190;
        order_date = 0x7f090191;
        order_id = 0x7f090192;
        prodDiscount = 0x7f0901b6;
        prodStatus = 0x7f0901b7;
        productMRP = 0x7f0901b8;
        productName = 0x7f0901b9;
        productQuantity = 0x7f0901ba;
        product_charge = 0x7f0901bb;
        product_discount = 0x7f0901bc;
        product_img = 0x7f0901bd;
        product_listview = 0x7f0901be;
        product_name = 0x7f0901bf;
        product_price = 0x7f0901c0;
        // quantity is 0x7f0901cd, one below the constant radio at 0x7f0901ce.
        quantity = 0x7f0901cd;
        retailerRadio = 0x7f0901e5;
        sel_prod_name = 0x7f090205;
        sel_prod_price = 0x7f090206;
        shipCharge = 0x7f090213;
        shipping_address = 0x7f090214;
        tag_bal = 0x7f09023d;
        toolbar = 0x7f09025f;
        totalAmount = 0x7f09026b;
        viewPager = 0x7f0902aa;
        // The last store; viewpagertab's 0x7f0902ad lies between view_overlay (0x7f0902ac) and
        // visible (0x7f0902ae).
        viewpagertab = 0x7f0902ad;
    }
}
