/*
 * Names a set of int identifier constants so other code can compare against or pass them by name
 * rather than by literal. The declarations fall into two runs: the first, ending at webview, is
 * not sorted by value, while the second, starting at ALT, rises in value to the end. Values from
 * the two runs interleave within one range, from 2131296256 (ALT) to 2131296849
 * (zero_corner_chip), and no two constants share a value. Every initializer is a literal, so each
 * field is a compile-time constant that the compiler copies into the classes that read it.
 */
package app.resources;

/**
 * Because each field is a constant variable, it can serve as a case label in a switch, and the
 * distinct values keep such a switch free of duplicate-label errors.
 */
public final class ViewIds {
    /**
     * The four about_dashboard constants are not declared in value order: title is 2131296273 and
     * translator 2131296274, while contributors (2131296271) and licenses (2131296272) come after
     * them in the source but hold lower values, so code must rely on the names, not on declaration
     * order.
     */
    public static final int about_dashboard_title = 2131296273;
    public static final int about_dashboard_translator = 2131296274;
    public static final int about_dashboard_contributors = 2131296271;
    public static final int about_dashboard_licenses = 2131296272;
    /**
     * about_dev_github, about_dev_google_plus and about_dev_instagram hold the consecutive values
     * 2131296275 to 2131296277, directly after the about_dashboard values, so the about_ constants
     * together cover 2131296271 through 2131296277.
     */
    public static final int about_dev_github = 2131296275;
    public static final int about_dev_google_plus = 2131296276;
    public static final int about_dev_instagram = 2131296277;
    /**
     * From here to webview the run jumps between distant values (appbar is 2131296345, back
     * 2131296354); the gaps are filled by constants from the second run, such as async at
     * 2131296348.
     */
    public static final int appbar = 2131296345;
    public static final int back = 2131296354;
    public static final int bottom_panel = 2131296361;
    /**
     * btn_back (2131296368) and back (2131296354) are separate constants with different values; a
     * check against one will not match the other.
     */
    public static final int btn_back = 2131296368;
    public static final int button = 2131296369;
    public static final int button_set_wallpaper = 2131296373;
    public static final int card = 2131296385;
    public static final int category = 2131296386;
    public static final int checkbox = 2131296392;
    public static final int container = 2131296407;
    public static final int content = 2131296408;
    public static final int count = 2131296413;
    public static final int counter = 2131296414;
    public static final int desc = 2131296426;
    /**
     * divider and download (2131296438, 2131296439) and drawer_layout (2131296446) fall between
     * disableHome (2131296435) and dropdown_menu (2131296447) from the second run.
     */
    public static final int divider = 2131296438;
    public static final int download = 2131296439;
    public static final int drawer_layout = 2131296446;
    /**
     * favorite and favorite_empty (2131296463, 2131296464) sit between fade (2131296461) and fill
     * (2131296469), and footer (2131296478) between floating and forever.
     */
    public static final int favorite = 2131296463;
    public static final int favorite_empty = 2131296464;
    public static final int footer = 2131296478;
    public static final int hour = 2131296500;
    public static final int image = 2131296506;
    /**
     * layer_wallpaper1 to layer_wallpaper3 hold 2131296525 to 2131296527, so with these values
     * layer_wallpaper1 + n - 1 equals layer_wallpaperN for n from 1 to 3; for example
     * layer_wallpaper1 + 2 is 2131296527, layer_wallpaper3.
     */
    public static final int layer_wallpaper1 = 2131296525;
    public static final int layer_wallpaper2 = 2131296526;
    public static final int layer_wallpaper3 = 2131296527;
    public static final int listview = 2131296536;
    /**
     * The menu_ constants run consecutively from menu_apply (2131296564) to menu_sort
     * (2131296569), in name order; media_actions in the second run takes 2131296563, just below
     * this block.
     */
    public static final int menu_apply = 2131296564;
    public static final int menu_preview = 2131296565;
    public static final int menu_save = 2131296566;
    public static final int menu_search = 2131296567;
    public static final int menu_select = 2131296568;
    public static final int menu_sort = 2131296569;
    public static final int minute = 2131296573;
    /**
     * The muzei_ constants occupy 2131296604 through 2131296611 without a break, in name order,
     * between multiply (2131296603) from the second run and name (2131296612).
     */
    public static final int muzei_refresh_duration = 2131296604;
    public static final int muzei_rotate_time = 2131296605;
    public static final int muzei_save = 2131296606;
    public static final int muzei_save_icon = 2131296607;
    public static final int muzei_save_text = 2131296608;
    public static final int muzei_select_categories = 2131296609;
    public static final int muzei_wifi_only = 2131296610;
    public static final int muzei_wifi_only_check = 2131296611;
    public static final int name = 2131296612;
    /**
     * navigation (2131296626) is the lowest of the navigation-prefixed values; navigation_4k
     * through navigation_vip in the second run follow it from 2131296627.
     */
    public static final int navigation = 2131296626;
    public static final int number_picker = 2131296648;
    public static final int pager = 2131296655;
    /**
     * profile, progress and progress_bar_download hold 2131296670 to 2131296672, and
     * progress_parent is 2131296675; the values between, 2131296673 and 2131296674, belong to
     * progress_circular and progress_horizontal in the second run, so the progress names share one
     * numeric block split across both runs.
     */
    public static final int profile = 2131296670;
    public static final int progress = 2131296671;
    public static final int progress_bar_download = 2131296672;
    public static final int progress_parent = 2131296675;
    public static final int radio = 2131296676;
    public static final int recyclerview = 2131296691;
    public static final int reward_ad_btn = 2131296693;
    /**
     * scrollview (2131296712) differs only in letter case from scrollView (2131296710) in the
     * second run; Java names are case-sensitive, so these are two distinct constants with distinct
     * values, and picking the wrong one compiles without error.
     */
    public static final int scrollview = 2131296712;
    /**
     * search (2131296713), search_bar (2131296715), search_bar_title (2131296716) and
     * search_result (2131296723) interleave with the second run's search_badge, search_button
     * through search_plate, search_src_text and search_voice_btn; for example search_badge takes
     * 2131296714, between search and search_bar.
     */
    public static final int search = 2131296713;
    public static final int search_bar = 2131296715;
    public static final int search_bar_title = 2131296716;
    public static final int search_result = 2131296723;
    /**
     * The setting_ constants here hold 2131296729 to 2131296732 and then 2131296734;
     * setting_volume_text, declared in the second run, takes 2131296733 between setting_volume and
     * setting_wallpaper_parent.
     */
    public static final int setting_doubleclick_pause = 2131296729;
    public static final int setting_doubleclick_pause_item = 2131296730;
    public static final int setting_scale = 2131296731;
    public static final int setting_volume = 2131296732;
    public static final int setting_wallpaper_parent = 2131296734;
    public static final int shadow = 2131296735;
    public static final int sliding_layout = 2131296743;
    public static final int sort = 2131296749;
    public static final int splash_title = 2131296751;
    /**
     * subtitle, swipe and tab are consecutive (2131296771 to 2131296773), and tabMode in the
     * second run continues at 2131296774.
     */
    public static final int subtitle = 2131296771;
    public static final int swipe = 2131296772;
    public static final int tab = 2131296773;
    public static final int title = 2131296803;
    public static final int toolbar = 2131296809;
    /**
     * view_video (2131296840) falls between view_offset_helper (2131296839) and visible
     * (2131296841) from the second run, and wallpaper and webview (2131296842, 2131296843) sit
     * just before withText (2131296844), so the first run ends among the highest values.
     */
    public static final int view_video = 2131296840;
    public static final int wallpaper = 2131296842;
    public static final int webview = 2131296843;
    /**
     * From here to the end the names follow character-code order and each declaration holds a
     * larger value than the one before it, starting at 2131296256, the smallest value in the
     * class. The capitalized names are ordinary int constants like the rest; their case carries no
     * meaning to Java.
     */
    public static final int ALT = 2131296256;
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int CTRL = 2131296259;
    public static final int FUNCTION = 2131296260;
    public static final int META = 2131296261;
    public static final int SHIFT = 2131296263;
    public static final int SYM = 2131296267;
    public static final int TOP_END = 2131296268;
    public static final int TOP_START = 2131296269;
    /**
     * Because this run follows string order, the values follow the names as text, not their
     * numeric suffix: accessibility_custom_action_0 is 2131296280 and _1 is 2131296281, but _10 is
     * 2131296282 and _2 only 2131296292. Adding n to accessibility_custom_action_0 therefore does
     * not give accessibility_custom_action_n: 2131296280 + 2 is 2131296282, which is _10, so
     * index-based lookups need an explicit table of these names.
     */
    public static final int accessibility_action_clickable_span = 2131296279;
    public static final int accessibility_custom_action_0 = 2131296280;
    public static final int accessibility_custom_action_1 = 2131296281;
    public static final int accessibility_custom_action_10 = 2131296282;
    public static final int accessibility_custom_action_11 = 2131296283;
    public static final int accessibility_custom_action_12 = 2131296284;
    public static final int accessibility_custom_action_13 = 2131296285;
    public static final int accessibility_custom_action_14 = 2131296286;
    public static final int accessibility_custom_action_15 = 2131296287;
    public static final int accessibility_custom_action_16 = 2131296288;
    public static final int accessibility_custom_action_17 = 2131296289;
    public static final int accessibility_custom_action_18 = 2131296290;
    public static final int accessibility_custom_action_19 = 2131296291;
    /**
     * accessibility_custom_action_2 is 2131296292, twelve above _0, because _1 and _10 through _19
     * take the eleven values between them.
     */
    public static final int accessibility_custom_action_2 = 2131296292;
    public static final int accessibility_custom_action_20 = 2131296293;
    public static final int accessibility_custom_action_21 = 2131296294;
    public static final int accessibility_custom_action_22 = 2131296295;
    public static final int accessibility_custom_action_23 = 2131296296;
    public static final int accessibility_custom_action_24 = 2131296297;
    public static final int accessibility_custom_action_25 = 2131296298;
    public static final int accessibility_custom_action_26 = 2131296299;
    public static final int accessibility_custom_action_27 = 2131296300;
    public static final int accessibility_custom_action_28 = 2131296301;
    public static final int accessibility_custom_action_29 = 2131296302;
    public static final int accessibility_custom_action_3 = 2131296303;
    public static final int accessibility_custom_action_30 = 2131296304;
    public static final int accessibility_custom_action_31 = 2131296305;
    public static final int accessibility_custom_action_4 = 2131296306;
    public static final int accessibility_custom_action_5 = 2131296307;
    public static final int accessibility_custom_action_6 = 2131296308;
    public static final int accessibility_custom_action_7 = 2131296309;
    public static final int accessibility_custom_action_8 = 2131296310;
    /**
     * accessibility_custom_action_9 ends this group at 2131296311, and the next value, 2131296312,
     * is action0.
     */
    public static final int accessibility_custom_action_9 = 2131296311;
    /**
     * action0 (2131296312) and the action_ names up to action_text (2131296329) run consecutively
     * in name order; actions follows at 2131296332.
     */
    public static final int action0 = 2131296312;
    public static final int action_bar = 2131296313;
    public static final int action_bar_activity_content = 2131296314;
    public static final int action_bar_container = 2131296315;
    public static final int action_bar_root = 2131296316;
    public static final int action_bar_spinner = 2131296317;
    public static final int action_bar_subtitle = 2131296318;
    public static final int action_bar_title = 2131296319;
    public static final int action_container = 2131296320;
    public static final int action_context_bar = 2131296321;
    public static final int action_divider = 2131296322;
    public static final int action_image = 2131296323;
    public static final int action_menu_divider = 2131296324;
    public static final int action_menu_presenter = 2131296325;
    public static final int action_mode_bar = 2131296326;
    public static final int action_mode_bar_stub = 2131296327;
    public static final int action_mode_close_button = 2131296328;
    public static final int action_text = 2131296329;
    public static final int actions = 2131296332;
    public static final int activity_chooser_view_content = 2131296333;
    public static final int actvity_wall_p2_layout = 2131296335;
    public static final int add = 2131296336;
    public static final int alertTitle = 2131296337;
    public static final int always = 2131296341;
    public static final int anchored = 2131296342;
    public static final int async = 2131296348;
    public static final int auto = 2131296350;
    public static final int beginning = 2131296358;
    public static final int blocking = 2131296359;
    public static final int bottom = 2131296360;
    public static final int browser_actions_header_text = 2131296363;
    public static final int browser_actions_menu_item_icon = 2131296364;
    public static final int browser_actions_menu_item_text = 2131296365;
    public static final int browser_actions_menu_items = 2131296366;
    public static final int browser_actions_menu_view = 2131296367;
    public static final int buttonPanel = 2131296370;
    /**
     * The cafebar_ constants form an unbroken block from 2131296376 to 2131296382, in name order.
     */
    public static final int cafebar_button_base = 2131296376;
    public static final int cafebar_button_negative = 2131296377;
    public static final int cafebar_button_neutral = 2131296378;
    public static final int cafebar_button_positive = 2131296379;
    public static final int cafebar_content = 2131296380;
    public static final int cafebar_content_base = 2131296381;
    public static final int cafebar_root = 2131296382;
    public static final int cancel_action = 2131296383;
    public static final int cancel_button = 2131296384;
    public static final int center = 2131296387;
    public static final int checked = 2131296393;
    public static final int chip = 2131296394;
    /**
     * chip1 to chip3 are consecutive (2131296395 to 2131296397), between chip (2131296394) and
     * chip_group (2131296398), so with these values chip + n equals chipN for n from 1 to 3.
     */
    public static final int chip1 = 2131296395;
    public static final int chip2 = 2131296396;
    public static final int chip3 = 2131296397;
    public static final int chip_group = 2131296398;
    public static final int chronometer = 2131296399;
    public static final int circular = 2131296400;
    public static final int clear_text = 2131296401;
    /**
     * collapseActionView (2131296404) precedes collapsed (2131296405) because the run's
     * character-code order ranks uppercase letters before lowercase, so 'A' comes before 'd'.
     */
    public static final int collapseActionView = 2131296404;
    public static final int collapsed = 2131296405;
    public static final int confirm_button = 2131296406;
    public static final int contentPanel = 2131296409;
    public static final int coordinator = 2131296411;
    public static final int custom = 2131296415;
    public static final int customPanel = 2131296416;
    public static final int cut = 2131296417;
    public static final int date_picker_actions = 2131296418;
    public static final int decor_content_parent = 2131296422;
    public static final int default_activity_button = 2131296423;
    public static final int design_bottom_sheet = 2131296427;
    public static final int design_menu_item_action_area = 2131296428;
    public static final int design_menu_item_action_area_stub = 2131296429;
    public static final int design_menu_item_text = 2131296430;
    public static final int design_navigation_view = 2131296431;
    public static final int dialog_button = 2131296432;
    public static final int disableHome = 2131296435;
    public static final int dropdown_menu = 2131296447;
    public static final int dynamic = 2131296448;
    public static final int edit_query = 2131296452;
    public static final int end = 2131296453;
    public static final int end_padder = 2131296454;
    public static final int expand_activities_button = 2131296458;
    public static final int expanded = 2131296459;
    public static final int expanded_menu = 2131296460;
    public static final int fade = 2131296461;
    public static final int fill = 2131296469;
    public static final int filled = 2131296472;
    public static final int fixed = 2131296474;
    public static final int floating = 2131296477;
    public static final int forever = 2131296479;
    public static final int ghost_view = 2131296480;
    public static final int ghost_view_holder = 2131296481;
    public static final int gone = 2131296483;
    public static final int group_divider = 2131296486;
    public static final int header_image = 2131296490;
    public static final int header_title = 2131296491;
    public static final int header_title_container = 2131296492;
    public static final int header_version = 2131296493;
    public static final int hidden = 2131296494;
    public static final int home = 2131296496;
    public static final int homeAsUp = 2131296497;
    public static final int horizontal = 2131296499;
    public static final int icon = 2131296501;
    public static final int icon_group = 2131296502;
    public static final int ifRoom = 2131296503;
    public static final int info = 2131296507;
    public static final int italic = 2131296510;
    public static final int item_touch_helper_previous_elevation = 2131296511;
    public static final int labeled = 2131296523;
    public static final int largeLabel = 2131296524;
    public static final int layout1 = 2131296529;
    public static final int left = 2131296530;
    public static final int line1 = 2131296531;
    public static final int line3 = 2131296532;
    public static final int listMode = 2131296534;
    public static final int list_item = 2131296535;
    public static final int main = 2131296537;
    public static final int main_content = 2131296538;
    public static final int masked = 2131296539;
    /**
     * The md_ constants fill 2131296540 to 2131296562 without a break, in name order;
     * md_contentListViewFrame sorts before md_contentRecyclerView and md_control by character
     * code.
     */
    public static final int md_buttonDefaultNegative = 2131296540;
    public static final int md_buttonDefaultNeutral = 2131296541;
    public static final int md_buttonDefaultPositive = 2131296542;
    public static final int md_content = 2131296543;
    public static final int md_contentListViewFrame = 2131296544;
    public static final int md_contentRecyclerView = 2131296545;
    public static final int md_contentScrollView = 2131296546;
    public static final int md_control = 2131296547;
    public static final int md_customViewFrame = 2131296548;
    public static final int md_icon = 2131296549;
    public static final int md_label = 2131296550;
    public static final int md_minMax = 2131296551;
    public static final int md_promptCheckbox = 2131296552;
    public static final int md_root = 2131296553;
    public static final int md_styled_dialog_custom_view = 2131296554;
    public static final int md_styled_dialog_description = 2131296555;
    public static final int md_styled_dialog_divider = 2131296556;
    public static final int md_styled_dialog_title = 2131296557;
    public static final int md_styled_header = 2131296558;
    public static final int md_styled_header_color = 2131296559;
    public static final int md_styled_header_pic = 2131296560;
    public static final int md_title = 2131296561;
    public static final int md_titleFrame = 2131296562;
    public static final int media_actions = 2131296563;
    public static final int message = 2131296570;
    public static final int middle = 2131296571;
    public static final int mini = 2131296572;
    /**
     * month_grid through month_title take 2131296574 to 2131296579, directly after minute
     * (2131296573) from the first run.
     */
    public static final int month_grid = 2131296574;
    public static final int month_navigation_bar = 2131296575;
    public static final int month_navigation_fragment_toggle = 2131296576;
    public static final int month_navigation_next = 2131296577;
    public static final int month_navigation_previous = 2131296578;
    public static final int month_title = 2131296579;
    /**
     * The mtrl_ constants, 2131296582 to 2131296602, are consecutive; multiply takes the next
     * value, 2131296603, and the first run's muzei_ block follows it.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131296582;
    public static final int mtrl_calendar_days_of_week = 2131296583;
    public static final int mtrl_calendar_frame = 2131296584;
    public static final int mtrl_calendar_main_pane = 2131296585;
    public static final int mtrl_calendar_months = 2131296586;
    public static final int mtrl_calendar_selection_frame = 2131296587;
    public static final int mtrl_calendar_text_input_frame = 2131296588;
    public static final int mtrl_calendar_year_selector_frame = 2131296589;
    public static final int mtrl_card_checked_layer_id = 2131296590;
    public static final int mtrl_child_content_container = 2131296591;
    public static final int mtrl_internal_children_alpha_tag = 2131296592;
    public static final int mtrl_motion_snapshot_view = 2131296593;
    public static final int mtrl_picker_fullscreen = 2131296594;
    public static final int mtrl_picker_header = 2131296595;
    public static final int mtrl_picker_header_selection_text = 2131296596;
    public static final int mtrl_picker_header_title_and_selection = 2131296597;
    public static final int mtrl_picker_header_toggle = 2131296598;
    public static final int mtrl_picker_text_input_date = 2131296599;
    public static final int mtrl_picker_text_input_range_end = 2131296600;
    public static final int mtrl_picker_text_input_range_start = 2131296601;
    public static final int mtrl_picker_title_text = 2131296602;
    public static final int multiply = 2131296603;
    /**
     * navigation_live_video is 2131296630 and navigation_setting 2131296632, so code must not step
     * from one navigation_ value to the next by adding one.
     */
    public static final int navigation_4k = 2131296627;
    public static final int navigation_header_container = 2131296628;
    public static final int navigation_home = 2131296629;
    public static final int navigation_live_video = 2131296630;
    public static final int navigation_setting = 2131296632;
    public static final int navigation_view_about = 2131296633;
    public static final int navigation_view_donate = 2131296634;
    public static final int navigation_view_favorites = 2131296635;
    public static final int navigation_view_rate = 2131296636;
    public static final int navigation_view_settings = 2131296637;
    public static final int navigation_view_share = 2131296638;
    public static final int navigation_view_wallpapers = 2131296639;
    public static final int navigation_vip = 2131296640;
    public static final int never = 2131296641;
    public static final int none = 2131296643;
    public static final int normal = 2131296644;
    public static final int notification_background = 2131296645;
    public static final int notification_main_column = 2131296646;
    public static final int notification_main_column_container = 2131296647;
    public static final int off = 2131296649;
    public static final int on = 2131296650;
    public static final int optional = 2131296651;
    public static final int outline = 2131296652;
    public static final int padding = 2131296654;
    public static final int parallax = 2131296656;
    public static final int parentPanel = 2131296658;
    public static final int parent_matrix = 2131296660;
    public static final int password_toggle = 2131296661;
    public static final int pin = 2131296666;
    public static final int progress_circular = 2131296673;
    public static final int progress_horizontal = 2131296674;
    public static final int right = 2131296694;
    public static final int right_icon = 2131296695;
    public static final int right_side = 2131296696;
    public static final int rounded = 2131296698;
    public static final int row_index_key = 2131296699;
    public static final int save_non_transition_alpha = 2131296702;
    public static final int save_overlay_view = 2131296703;
    public static final int scale = 2131296705;
    public static final int screen = 2131296706;
    public static final int scrollIndicatorDown = 2131296708;
    public static final int scrollIndicatorUp = 2131296709;
    public static final int scrollView = 2131296710;
    public static final int scrollable = 2131296711;
    public static final int search_badge = 2131296714;
    public static final int search_button = 2131296717;
    public static final int search_close_btn = 2131296718;
    public static final int search_edit_frame = 2131296719;
    public static final int search_go_btn = 2131296720;
    public static final int search_mag_icon = 2131296721;
    public static final int search_plate = 2131296722;
    public static final int search_src_text = 2131296724;
    public static final int search_voice_btn = 2131296725;
    /**
     * select_dialog_listview (2131296726) sorts before selected (2131296727) because '_' has a
     * lower character code than 'e'.
     */
    public static final int select_dialog_listview = 2131296726;
    public static final int selected = 2131296727;
    public static final int setting_volume_text = 2131296733;
    public static final int shortcut = 2131296736;
    public static final int showCustom = 2131296737;
    public static final int showHome = 2131296738;
    public static final int showTitle = 2131296739;
    public static final int slide = 2131296742;
    public static final int smallLabel = 2131296744;
    public static final int snackbar_action = 2131296745;
    public static final int snackbar_text = 2131296746;
    public static final int spacer = 2131296750;
    public static final int split_action_bar = 2131296753;
    public static final int src_atop = 2131296757;
    public static final int src_in = 2131296758;
    public static final int src_over = 2131296759;
    public static final int start = 2131296761;
    public static final int status_bar_latest_event_content = 2131296766;
    public static final int stretch = 2131296768;
    public static final int submenuarrow = 2131296769;
    public static final int submit_area = 2131296770;
    public static final int tabMode = 2131296774;
    /**
     * The tag_ constants run consecutively from 2131296775 to 2131296782 and the test_ constants
     * from 2131296783 to 2131296786, so the two groups together fill 2131296775 through
     * 2131296786.
     */
    public static final int tag_accessibility_actions = 2131296775;
    public static final int tag_accessibility_clickable_spans = 2131296776;
    public static final int tag_accessibility_heading = 2131296777;
    public static final int tag_accessibility_pane_title = 2131296778;
    public static final int tag_screen_reader_focusable = 2131296779;
    public static final int tag_transition_group = 2131296780;
    public static final int tag_unhandled_key_event_manager = 2131296781;
    public static final int tag_unhandled_key_listeners = 2131296782;
    public static final int test_checkbox_android_button_tint = 2131296783;
    public static final int test_checkbox_app_button_tint = 2131296784;
    public static final int test_radiobutton_android_button_tint = 2131296785;
    public static final int test_radiobutton_app_button_tint = 2131296786;
    /**
     * text (2131296787) and text2 (2131296788) are distinct constants; the textinput_ group,
     * 2131296796 to 2131296801, comes after text_input_end_icon and text_input_start_icon because
     * '_' sorts before 'i'.
     */
    public static final int text = 2131296787;
    public static final int text2 = 2131296788;
    public static final int textSpacerNoButtons = 2131296790;
    public static final int textSpacerNoTitle = 2131296791;
    public static final int text_input_end_icon = 2131296794;
    public static final int text_input_start_icon = 2131296795;
    public static final int textinput_counter = 2131296796;
    public static final int textinput_error = 2131296797;
    public static final int textinput_helper_text = 2131296798;
    public static final int textinput_placeholder = 2131296799;
    public static final int textinput_prefix_text = 2131296800;
    public static final int textinput_suffix_text = 2131296801;
    public static final int time = 2131296802;
    public static final int titleDividerNoCustom = 2131296804;
    public static final int title_container = 2131296805;
    public static final int title_template = 2131296806;
    public static final int top = 2131296810;
    public static final int topPanel = 2131296811;
    public static final int top_bar = 2131296813;
    public static final int touch_outside = 2131296814;
    /**
     * The transition_ constants hold 2131296817 to 2131296821 in name order.
     */
    public static final int transition_current_scene = 2131296817;
    public static final int transition_layout_save = 2131296818;
    public static final int transition_position = 2131296819;
    public static final int transition_scene_layoutid_cache = 2131296820;
    public static final int transition_transform = 2131296821;
    /**
     * unchecked (2131296830) and checked (2131296393) are unrelated values; neither can be derived
     * from the other.
     */
    public static final int unchecked = 2131296830;
    public static final int uniform = 2131296831;
    public static final int unlabeled = 2131296832;
    public static final int up = 2131296836;
    public static final int useLogo = 2131296837;
    public static final int view_image = 2131296838;
    public static final int view_offset_helper = 2131296839;
    public static final int visible = 2131296841;
    public static final int withText = 2131296844;
    public static final int withinBounds = 2131296845;
    public static final int wrap_content = 2131296847;
    /**
     * zero_corner_chip, at 2131296849, is the largest value in the class, so every constant fits
     * in an int; a decimal literal above 2147483647 would not compile as an int.
     */
    public static final int zero_corner_chip = 2131296849;

    /**
     * No instances are needed or made: the constructor is private and no code in the class calls
     * it.
     */
    private ViewIds() {
    }
}
