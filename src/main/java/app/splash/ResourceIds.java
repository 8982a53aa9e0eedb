/*
 * Holds int ids that SplashBuilder passes to findViewById to reach views inside the inflated
 * splash layout. Most fields have literal initializers, which makes them compile-time constants
 * that javac copies into every class that reads them. Six fields are blank finals assigned once in
 * the static initializer, so readers fetch them from this class at run time, and those six cannot
 * serve as switch case labels. The class is final and has only static fields, so it serves purely
 * as a holder for these values.
 */
package app.splash;

public final class ResourceIds {
    /**
     * A literal initializer makes this a constant expression. Any class that reads it keeps its
     * own copy of the number, so changing it here has no effect on such callers until they are
     * recompiled too.
     */
    public static final int action0 = 2131296268;
    public static final int action_bar = 2131296269;
    public static final int action_bar_activity_content = 2131296270;
    public static final int action_bar_container = 2131296271;
    public static final int action_bar_root = 2131296272;
    public static final int action_bar_spinner = 2131296273;
    public static final int action_bar_subtitle = 2131296274;
    public static final int action_bar_title = 2131296275;
    public static final int action_context_bar = 2131296279;
    public static final int action_divider = 2131296280;
    public static final int action_menu_divider = 2131296283;
    public static final int action_menu_presenter = 2131296284;
    public static final int action_mode_bar = 2131296285;
    public static final int action_mode_bar_stub = 2131296286;
    public static final int action_mode_close_button = 2131296287;
    public static final int activity_chooser_view_content = 2131296292;
    /**
     * Blank final with no value here. The static initializer below must assign it exactly once.
     * SplashBuilder.setAfterLogoText uses it to look up the text view it fills.
     */
    public static final int after_logo_tv;
    public static final int alertTitle = 2131296300;
    public static final int always = 2131296302;
    /**
     * SplashBuilder.setBeforeLogoText looks up its view with this id and calls setText on the
     * result. The id must therefore exist in the inflated layout, or that call throws
     * NullPointerException.
     */
    public static final int before_logo_tv;
    public static final int beginning = 2131296325;
    public static final int buttonPanel = 2131296365;
    public static final int cancel_action = 2131296370;
    public static final int checkbox = 2131296390;
    public static final int chronometer = 2131296393;
    public static final int collapseActionView = 2131296399;
    public static final int contentPanel = 2131296410;
    public static final int custom = 2131296427;
    public static final int customPanel = 2131296428;
    public static final int decor_content_parent = 2131296444;
    public static final int default_activity_button = 2131296445;
    public static final int disableHome = 2131296460;
    public static final int edit_query = 2131296472;
    public static final int end = 2131296478;
    public static final int end_padder = 2131296480;
    public static final int expand_activities_button = 2131296487;
    public static final int expanded_menu = 2131296488;
    /**
     * Used by setFooterText. Like the other blank finals, its value is read at run time rather
     * than inlined, so only this class needs recompiling when it changes.
     */
    public static final int footer_tv;
    /**
     * Read by setHeaderText, which also stores the found view. Only after that setter runs does
     * getHeaderView return something other than null.
     */
    public static final int header_tv;
    public static final int home = 2131296536;
    public static final int homeAsUp = 2131296537;
    public static final int icon = 2131296543;
    public static final int ifRoom = 2131296547;
    public static final int image = 2131296548;
    public static final int info = 2131296557;
    public static final int line1 = 2131296580;
    public static final int line3 = 2131296581;
    public static final int listMode = 2131296587;
    public static final int list_item = 2131296592;
    /**
     * Id of the ImageView that SplashBuilder.setLogo fills with setImageResource.
     */
    public static final int logo;
    public static final int media_actions = 2131296600;
    public static final int middle = 2131296609;
    public static final int multiply = 2131296621;
    public static final int never = 2131296626;
    public static final int none = 2131296631;
    public static final int normal = 2131296633;
    public static final int parentPanel = 2131296670;
    public static final int progress_circular = 2131296705;
    public static final int progress_horizontal = 2131296706;
    public static final int radio = 2131296718;
    public static final int screen = 2131296757;
    public static final int scrollIndicatorDown = 2131296759;
    public static final int scrollIndicatorUp = 2131296760;
    public static final int scrollView = 2131296761;
    public static final int search_badge = 2131296763;
    public static final int search_bar = 2131296764;
    public static final int search_button = 2131296765;
    public static final int search_close_btn = 2131296766;
    public static final int search_edit_frame = 2131296767;
    public static final int search_go_btn = 2131296768;
    public static final int search_mag_icon = 2131296769;
    public static final int search_plate = 2131296770;
    public static final int search_src_text = 2131296771;
    public static final int search_voice_btn = 2131296772;
    public static final int select_dialog_listview = 2131296775;
    public static final int shortcut = 2131296789;
    public static final int showCustom = 2131296790;
    public static final int showHome = 2131296791;
    public static final int showTitle = 2131296792;
    public static final int spacer = 2131296799;
    /**
     * The builder's constructor casts the view found with this id to RelativeLayout. The view in
     * the layout must be a RelativeLayout, or construction fails with ClassCastException.
     */
    public static final int splash_wrapper_rl;
    public static final int split_action_bar = 2131296803;
    public static final int src_atop = 2131296804;
    public static final int src_in = 2131296805;
    public static final int src_over = 2131296806;
    public static final int status_bar_latest_event_content = 2131296816;
    public static final int submit_area = 2131296821;
    public static final int tabMode = 2131296823;
    public static final int text = 2131296836;
    public static final int text2 = 2131296837;
    public static final int textSpacerNoButtons = 2131296838;
    public static final int time = 2131296849;
    public static final int title = 2131296860;
    public static final int title_template = 2131296862;
    public static final int topPanel = 2131296866;
    public static final int up = 2131296929;
    public static final int useLogo = 2131296931;
    public static final int withText = 2131296949;
    public static final int wrap_content = 2131296950;

    static {
        // Runs once when the class is initialized. Code in other classes reading these six fields
        // therefore sees the assigned numbers, not the default zero.
        after_logo_tv = 2131296299;
        before_logo_tv = 2131296324;
        footer_tv = 2131296501;
        header_tv = 2131296525;
        logo = 2131296596;
        splash_wrapper_rl = 2131296802;
    }
}
