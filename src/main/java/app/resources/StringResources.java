/*
 * Gives each string a named int id, stored as a public static final field on a final class that
 * cannot be instantiated. Fields initialized at their declaration are constant expressions, and
 * their values are copied into reading code when that code is compiled. The rest are blank finals
 * filled in by the static block, which runs once when the class is initialized. Values strictly
 * increase in declaration order from the first field to the last, so no two fields share an id.
 */
package app.resources;

/**
 * String resource ids.
 */
public final class StringResources {

    /**
     * Private and empty so no instance can be made; every member is static and is read through the
     * class name.
     */
    private StringResources() {
    }

    /**
     * Opens a run of inline constants from 2131820544 to 2131820570 with no number skipped, one
     * per field through abc_toolbar_collapse_description; a change to any of them only reaches
     * reading code once that code is recompiled.
     */
    public static final int abc_action_bar_home_description = 2131820544;

    public static final int abc_action_bar_up_description = 2131820545;

    public static final int abc_action_menu_overflow_description = 2131820546;

    public static final int abc_action_mode_done = 2131820547;

    public static final int abc_activity_chooser_view_see_all = 2131820548;

    public static final int abc_activitychooserview_choose_application = 2131820549;

    public static final int abc_capital_off = 2131820550;

    public static final int abc_capital_on = 2131820551;

    public static final int abc_menu_alt_shortcut_label = 2131820552;

    public static final int abc_menu_ctrl_shortcut_label = 2131820553;

    public static final int abc_menu_delete_shortcut_label = 2131820554;

    public static final int abc_menu_enter_shortcut_label = 2131820555;

    public static final int abc_menu_function_shortcut_label = 2131820556;

    public static final int abc_menu_meta_shortcut_label = 2131820557;

    public static final int abc_menu_shift_shortcut_label = 2131820558;

    public static final int abc_menu_space_shortcut_label = 2131820559;

    public static final int abc_menu_sym_shortcut_label = 2131820560;

    public static final int abc_prepend_shortcut_label = 2131820561;

    public static final int abc_search_hint = 2131820562;

    public static final int abc_searchview_description_clear = 2131820563;

    public static final int abc_searchview_description_query = 2131820564;

    public static final int abc_searchview_description_search = 2131820565;

    public static final int abc_searchview_description_submit = 2131820566;

    public static final int abc_searchview_description_voice = 2131820567;

    public static final int abc_shareactionprovider_share_with = 2131820568;

    public static final int abc_shareactionprovider_share_with_application = 2131820569;

    public static final int abc_toolbar_collapse_description = 2131820570;

    /**
     * First blank final: it has no initializer, so its value 2131820571 comes from the static
     * block, and a read of it triggers class initialization instead of being folded into the
     * caller. Because it is not a constant expression, it cannot label a switch case.
     */
    public static final int about_contributors_title;

    /**
     * Inline constants and blank finals interleave, yet the values form one sequence:
     * about_contributors_title's 2131820571, this field's 2131820572, then 2131820573 for
     * about_dashboard_contributors.
     */
    public static final int about_dashboard = 2131820572;

    public static final int about_dashboard_contributors;

    public static final int about_dashboard_dev = 2131820574;

    /**
     * Value 2131820576 skips 2131820575, and the next field skips 2131820577; no field holds
     * either, so an id cannot be worked out by adding one to a neighbour such as
     * about_dashboard_dev (2131820574).
     */
    public static final int about_dashboard_dev_github_url;

    public static final int about_dashboard_dev_google_plus_url;

    public static final int about_dashboard_dev_instagram_url;

    public static final int about_dashboard_translator;

    public static final int about_desc;

    public static final int about_image;

    public static final int about_open_source_licenses;

    public static final int about_profile_image;

    public static final int about_title = 2131820585;

    /**
     * ad_closemax_count and ad_closemin_count are inline constants (2131820586, 2131820587), while
     * the ad_max_count to ad_reward_got fields after them take 2131820588 to 2131820592 from the
     * static block.
     */
    public static final int ad_closemax_count = 2131820586;

    public static final int ad_closemin_count = 2131820587;

    public static final int ad_max_count;

    public static final int ad_min_count;

    public static final int ad_reward;

    public static final int ad_reward_content;

    public static final int ad_reward_got;

    /**
     * The adblockdetector_ ids 2131820593 to 2131820595 are inline and follow directly on
     * ad_reward_got's static-block value 2131820592.
     */
    public static final int adblockdetector_dialog_message = 2131820593;

    public static final int adblockdetector_dialog_message_other = 2131820594;

    public static final int adblockdetector_dialog_title = 2131820595;

    /**
     * Assigned 2131820596 in the static block; the next field, app_name, gets 2131820599, leaving
     * two numbers unused.
     */
    public static final int admob_testdevice_id;

    public static final int app_name;

    /**
     * 2131820603 follows app_name's 2131820599 with three numbers skipped, so app_version and
     * app_name differ by four, not one.
     */
    public static final int app_version = 2131820603;

    public static final int appbar_scrolling_view_behavior = 2131820604;

    public static final int author = 2131820607;

    public static final int billing_load_product_failed = 2131820608;

    public static final int bottom_sheet_behavior = 2131820609;

    /**
     * Starts a group of three character_counter ids at 2131820611; 2131820610 belongs to no field.
     */
    public static final int character_counter_content_description = 2131820611;

    public static final int character_counter_overflowed_content_description = 2131820612;

    public static final int character_counter_pattern = 2131820613;

    public static final int chip_text = 2131820614;

    /**
     * The blank finals clear, close, connection_failed and copy alternate with inline neighbours;
     * their static-block values 2131820615, 2131820617, 2131820619 and 2131820620 still keep the
     * overall order.
     */
    public static final int clear;

    public static final int clear_text_end_icon_content_description = 2131820616;

    public static final int close;

    public static final int common_google_play_services_unknown_issue = 2131820618;

    public static final int connection_failed;

    public static final int copy;

    public static final int copy_toast_msg = 2131820621;

    /**
     * The three crash_report fields take 2131820622 to 2131820624 from the static block, and the
     * next field's id is 2131820628, so three numbers between them are unused.
     */
    public static final int crash_report;

    public static final int crash_report_message;

    public static final int crash_report_send;

    public static final int define_materialstyleddialogs = 2131820628;

    public static final int description = 2131820629;

    public static final int dialog_btn_neutral_adblock = 2131820630;

    /**
     * The plain dialog_btn_no and dialog_btn_yes are blank finals while the _adblock buttons are
     * inline, giving values 2131820630 to 2131820634 in declaration order.
     */
    public static final int dialog_btn_no;

    public static final int dialog_btn_no_adblock = 2131820632;

    public static final int dialog_btn_yes;

    public static final int dialog_btn_yes_adblock = 2131820634;

    /**
     * The same alternation holds for content and title: 2131820635 and 2131820637 come from the
     * static block, 2131820636 and 2131820638 are inline.
     */
    public static final int dialog_content;

    public static final int dialog_content_adblock = 2131820636;

    public static final int dialog_title;

    public static final int dialog_title_adblock = 2131820638;

    public static final int donate = 2131820639;

    public static final int donation_success = 2131820640;

    /**
     * The email_ group starts at 2131820651; the ten numbers after donation_success's 2131820640
     * belong to no field here.
     */
    public static final int email_client;

    public static final int email_lastline;

    public static final int email_subject;

    /**
     * From here to hide_bottom_view_on_scroll_behavior every id is inline, so this stretch needs
     * no static-block line.
     */
    public static final int error_icon_content_description = 2131820654;

    public static final int exposed_dropdown_menu_content_description = 2131820655;

    public static final int fab_transformation_scrim_behavior = 2131820656;

    public static final int fab_transformation_sheet_behavior = 2131820657;

    public static final int fallback_menu_item_copy_link = 2131820658;

    public static final int fallback_menu_item_open_in_browser = 2131820659;

    public static final int fallback_menu_item_share_link = 2131820660;

    /**
     * 2131820667 comes after fallback_menu_item_share_link's 2131820660, leaving six numbers with
     * no field.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131820667;

    /**
     * hour is a blank final set to 2131820668 even though both neighbours are inline constants.
     */
    public static final int hour;

    public static final int icon_content_description = 2131820669;

    public static final int item_view_role_description = 2131820670;

    /**
     * Eight library_ ids run without a break from 2131820671 to 2131820678.
     */
    public static final int library_materialstyleddialogs_author = 2131820671;

    public static final int library_materialstyleddialogs_authorWebsite = 2131820672;

    public static final int library_materialstyleddialogs_isOpenSource = 2131820673;

    public static final int library_materialstyleddialogs_libraryDescription = 2131820674;

    public static final int library_materialstyleddialogs_libraryName = 2131820675;

    public static final int library_materialstyleddialogs_libraryWebsite = 2131820676;

    public static final int library_materialstyleddialogs_licenseId = 2131820677;

    public static final int library_materialstyleddialogs_repositoryLink = 2131820678;

    /**
     * All five license_ fields are blank finals with consecutive static-block values 2131820679 to
     * 2131820683, in the same order as their declarations.
     */
    public static final int license_check;

    public static final int license_check_failed;

    public static final int license_check_retry;

    public static final int license_check_success;

    public static final int license_checking;

    public static final int material_slider_range_end = 2131820684;

    public static final int material_slider_range_start = 2131820685;

    /**
     * The menu_ ids mix both kinds: menu_filter (2131820689) and menu_sort (2131820692) are
     * inline, the rest are assigned in the static block, yet the values still rise by one from
     * 2131820686 to 2131820697.
     */
    public static final int menu_apply_homescreen;

    public static final int menu_apply_homescreen_lockscreen;

    public static final int menu_apply_lockscreen;

    public static final int menu_filter = 2131820689;

    public static final int menu_save;

    public static final int menu_search;

    public static final int menu_sort = 2131820692;

    public static final int menu_sort_latest;

    public static final int menu_sort_name;

    public static final int menu_sort_oldest;

    public static final int menu_sort_random;

    public static final int menu_wallpaper_crop;

    /**
     * minute takes 2131820699, skipping 2131820698, and the mtrl_ run that follows starts at
     * 2131820701, skipping 2131820700.
     */
    public static final int minute;

    public static final int mtrl_badge_numberless_content_description = 2131820701;

    public static final int mtrl_chip_close_icon_content_description = 2131820702;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131820703;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131820704;

    /**
     * The mtrl_picker_ ids are all inline constants counting up by one from 2131820705 to
     * 2131820735, so any of them can label a switch case, unlike the blank finals.
     */
    public static final int mtrl_picker_a11y_next_month = 2131820705;

    public static final int mtrl_picker_a11y_prev_month = 2131820706;

    public static final int mtrl_picker_announce_current_selection = 2131820707;

    public static final int mtrl_picker_cancel = 2131820708;

    public static final int mtrl_picker_confirm = 2131820709;

    public static final int mtrl_picker_date_header_selected = 2131820710;

    public static final int mtrl_picker_date_header_title = 2131820711;

    public static final int mtrl_picker_date_header_unselected = 2131820712;

    public static final int mtrl_picker_day_of_week_column_header = 2131820713;

    public static final int mtrl_picker_invalid_format = 2131820714;

    public static final int mtrl_picker_invalid_format_example = 2131820715;

    public static final int mtrl_picker_invalid_format_use = 2131820716;

    public static final int mtrl_picker_invalid_range = 2131820717;

    public static final int mtrl_picker_navigate_to_year_description = 2131820718;

    public static final int mtrl_picker_out_of_range = 2131820719;

    public static final int mtrl_picker_range_header_only_end_selected = 2131820720;

    public static final int mtrl_picker_range_header_only_start_selected = 2131820721;

    public static final int mtrl_picker_range_header_selected = 2131820722;

    public static final int mtrl_picker_range_header_title = 2131820723;

    public static final int mtrl_picker_range_header_unselected = 2131820724;

    public static final int mtrl_picker_save = 2131820725;

    public static final int mtrl_picker_text_input_date_hint = 2131820726;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820727;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820728;

    public static final int mtrl_picker_text_input_day_abbr = 2131820729;

    public static final int mtrl_picker_text_input_month_abbr = 2131820730;

    public static final int mtrl_picker_text_input_year_abbr = 2131820731;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820732;

    public static final int mtrl_picker_toggle_to_day_selection = 2131820733;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820734;

    public static final int mtrl_picker_toggle_to_year_selection = 2131820735;

    /**
     * Inline constants and blank finals alternate through this group from 2131820736 to 2131820746
     * without any unused number.
     */
    public static final int muzei_art_source_desc = 2131820736;

    public static final int muzei_art_source_name = 2131820737;

    public static final int muzei_category;

    public static final int muzei_category_desc = 2131820739;

    public static final int muzei_refresh_duration;

    public static final int muzei_refresh_duration_desc;

    public static final int muzei_settings = 2131820742;

    public static final int muzei_settings_save = 2131820743;

    public static final int muzei_settings_saved;

    public static final int muzei_wifi_only = 2131820745;

    public static final int muzei_wifi_only_desc = 2131820746;

    /**
     * The navigation_view_ ids run from 2131820754 to 2131820762, with seven unused numbers before
     * them; about, favorites, settings and wallpapers are blank finals, the others inline.
     */
    public static final int navigation_view_about;

    public static final int navigation_view_donate = 2131820755;

    public static final int navigation_view_favorites;

    public static final int navigation_view_header = 2131820757;

    public static final int navigation_view_header_title = 2131820758;

    public static final int navigation_view_rate = 2131820759;

    public static final int navigation_view_settings;

    public static final int navigation_view_share = 2131820761;

    public static final int navigation_view_wallpapers;

    /**
     * The offline_ ids are all inline and run from 2131820763 to 2131820769, continuing directly
     * from the navigation_view_ ids.
     */
    public static final int offline_notification_text = 2131820763;

    public static final int offline_notification_title = 2131820764;

    public static final int offline_opt_in_confirm = 2131820765;

    public static final int offline_opt_in_confirmation = 2131820766;

    public static final int offline_opt_in_decline = 2131820767;

    public static final int offline_opt_in_message = 2131820768;

    public static final int offline_opt_in_title = 2131820769;

    /**
     * online_iamge_wallpaper, online_video_wallpaper and open take 2131820771 to 2131820773 from
     * the static block; 2131820770 is held by no field.
     */
    public static final int online_iamge_wallpaper;

    public static final int online_video_wallpaper;

    public static final int open;

    /**
     * The password_toggle_ and path_password_ ids run without a break from 2131820774 to
     * 2131820778, all inline.
     */
    public static final int password_toggle_content_description = 2131820774;

    public static final int path_password_eye = 2131820775;

    public static final int path_password_eye_mask_strike_through = 2131820776;

    public static final int path_password_eye_mask_visible = 2131820777;

    public static final int path_password_strike_through = 2131820778;

    /**
     * Assigned 2131820780 in the static block; 2131820779, between it and
     * path_password_strike_through, is unused here.
     */
    public static final int permission_storage_denied;

    public static final int phone_not_support_live_wallpaper = 2131820781;

    /**
     * Every pref_ id is a blank final, from 2131820782 to 2131820801, with only 2131820790 left
     * out between pref_options_default and pref_others_header; the first read of any of them
     * therefore initializes the class.
     */
    public static final int pref_data_cache;

    public static final int pref_data_cache_clear_dialog;

    public static final int pref_data_cache_cleared;

    public static final int pref_data_cache_desc;

    public static final int pref_data_cache_size;

    public static final int pref_data_header;

    public static final int pref_language_header;

    public static final int pref_options_default;

    public static final int pref_others_header;

    public static final int pref_others_reset_tutorial;

    public static final int pref_others_reset_tutorial_reset;

    public static final int pref_theme_dark;

    public static final int pref_theme_dark_desc;

    public static final int pref_theme_header;

    public static final int pref_wallpaper_header;

    public static final int pref_wallpaper_high_quality_preview;

    public static final int pref_wallpaper_high_quality_preview_high;

    public static final int pref_wallpaper_high_quality_preview_low;

    public static final int pref_wallpaper_location;

    /**
     * 2131820803 sits two above the last pref_ id, and the s1 field after it starts at 2131820818,
     * with fourteen unused numbers between.
     */
    public static final int pro_app_url = 2131820803;

    /**
     * s1 to s7 hold consecutive inline values 2131820818 to 2131820824.
     */
    public static final int s1 = 2131820818;

    public static final int s2 = 2131820819;

    public static final int s3 = 2131820820;

    public static final int s4 = 2131820821;

    public static final int s5 = 2131820822;

    public static final int s6 = 2131820823;

    public static final int s7 = 2131820824;

    public static final int search_menu_title = 2131820825;

    /**
     * search_result_empty is the lone blank final between its inline neighbours search_menu_title
     * (2131820825) and service_name (2131820827).
     */
    public static final int search_result_empty;

    /**
     * service_name and the set_ ids are inline and consecutive, 2131820827 to 2131820830.
     */
    public static final int service_name = 2131820827;

    public static final int set_success = 2131820828;

    public static final int set_turn_on_audio = 2131820829;

    public static final int set_video_wallpaper = 2131820830;

    /**
     * 2131820835 follows set_video_wallpaper's 2131820830, with four numbers unused.
     */
    public static final int share_app_body = 2131820835;

    public static final int share_app_subject = 2131820836;

    public static final int splash_screen_title = 2131820837;

    public static final int status_bar_notification_info_overflow = 2131820838;

    /**
     * The first six tap_intro_ ids are blank finals set to 2131820840 through 2131820845; from
     * tap_intro_wallpaper_preview_settings on they are inline constants through 2131820860, with
     * no number skipped.
     */
    public static final int tap_intro_wallpaper_preview_apply;

    public static final int tap_intro_wallpaper_preview_apply_desc;

    public static final int tap_intro_wallpaper_preview_full;

    public static final int tap_intro_wallpaper_preview_full_desc;

    public static final int tap_intro_wallpaper_preview_save;

    public static final int tap_intro_wallpaper_preview_save_desc;

    public static final int tap_intro_wallpaper_preview_settings = 2131820846;

    public static final int tap_intro_wallpaper_preview_settings_desc = 2131820847;

    public static final int tap_intro_wallpapers_favorite = 2131820848;

    public static final int tap_intro_wallpapers_favorite_desc = 2131820849;

    public static final int tap_intro_wallpapers_filter = 2131820850;

    public static final int tap_intro_wallpapers_filter_desc = 2131820851;

    public static final int tap_intro_wallpapers_navigation = 2131820852;

    public static final int tap_intro_wallpapers_navigation_desc = 2131820853;

    public static final int tap_intro_wallpapers_option = 2131820854;

    public static final int tap_intro_wallpapers_option_desc = 2131820855;

    public static final int tap_intro_wallpapers_option_desc_download = 2131820856;

    public static final int tap_intro_wallpapers_preview = 2131820857;

    public static final int tap_intro_wallpapers_preview_desc = 2131820858;

    public static final int tap_intro_wallpapers_search = 2131820859;

    public static final int tap_intro_wallpapers_search_desc = 2131820860;

    /**
     * From here to video_scaling_mode_1 the inline ids skip single numbers: 2131820861 before this
     * field, then 2131820864, 2131820867 and 2131820869.
     */
    public static final int toast_sensor_error = 2131820862;

    public static final int toolbar_title = 2131820863;

    public static final int txt_close = 2131820865;

    public static final int txt_open = 2131820866;

    public static final int unlock_feature_body = 2131820868;

    public static final int video_scaling_mode_1 = 2131820870;

    /**
     * The vip_ fields and most wallpaper_ fields are blank finals; their static-block values start
     * at 2131820872 and reach the class's highest id, 2131820918, at wallpapers_loader_failed.
     */
    public static final int vip_wallpaper;

    public static final int vip_wallpaper_description;

    /**
     * wallpaper_4d gets 2131820875, leaving 2131820874 unused after vip_wallpaper_description.
     */
    public static final int wallpaper_4d;

    public static final int wallpaper_already_downloaded;

    public static final int wallpaper_applied;

    public static final int wallpaper_apply;

    public static final int wallpaper_apply_cancelled;

    /**
     * wallpaper_apply_failed is 2131820881, so 2131820880, between it and
     * wallpaper_apply_cancelled, belongs to no field.
     */
    public static final int wallpaper_apply_failed;

    public static final int wallpaper_applying;

    /**
     * The ids run 2131820887, 2131820889, then 2131820890 upward, so 2131820883 to 2131820886 and
     * 2131820888 are unused.
     */
    public static final int wallpaper_download_failed;

    public static final int wallpaper_downloading;

    public static final int wallpaper_favorite_added;

    public static final int wallpaper_favorite_removed;

    public static final int wallpaper_filter;

    /**
     * The four wallpaper_json fields hold consecutive values 2131820893 to 2131820896.
     */
    public static final int wallpaper_json;

    public static final int wallpaper_json2;

    public static final int wallpaper_json3;

    public static final int wallpaper_json4;

    public static final int wallpaper_loading;

    public static final int wallpaper_preview_full;

    public static final int wallpaper_property_author;

    /**
     * wallpaper_property_category (2131820901) and wallpaper_property_palette (2131820906) are the
     * only inline constants in the wallpaper_property_ group; the other property ids come from the
     * static block.
     */
    public static final int wallpaper_property_category = 2131820901;

    public static final int wallpaper_property_color;

    public static final int wallpaper_property_dimensions;

    public static final int wallpaper_property_format;

    public static final int wallpaper_property_name;

    public static final int wallpaper_property_palette = 2131820906;

    public static final int wallpaper_property_size;

    public static final int wallpaper_save_to_device;

    /**
     * wallpaper_tooltip_dont_show is inline at 2131820914, after five unused numbers following
     * wallpaper_save_to_device (2131820908).
     */
    public static final int wallpaper_tooltip_dont_show = 2131820914;

    public static final int wallpaper_tooltip_preview;

    public static final int wallpaper_tooltip_preview_icon_tap;

    public static final int wallpapers_favorite_restored;

    /**
     * Highest id in the class; no field is declared after it.
     */
    public static final int wallpapers_loader_failed;

    static {
        // Runs once, when the class is initialized, and gives each blank final its only value; a
        // blank final left unassigned or assigned twice stops the class from compiling. The order
        // of these statements does not change the results, since each assigns a literal and none
        // reads another field.
        about_contributors_title = 2131820571;
        about_dashboard_contributors = 2131820573;
        about_dashboard_dev_github_url = 2131820576;
        about_dashboard_dev_google_plus_url = 2131820578;
        about_dashboard_dev_instagram_url = 2131820579;
        about_dashboard_translator = 2131820580;
        about_desc = 2131820581;
        about_image = 2131820582;
        about_open_source_licenses = 2131820583;
        about_profile_image = 2131820584;
        ad_max_count = 2131820588;
        ad_min_count = 2131820589;
        ad_reward = 2131820590;
        ad_reward_content = 2131820591;
        ad_reward_got = 2131820592;
        admob_testdevice_id = 2131820596;
        app_name = 2131820599;
        clear = 2131820615;
        close = 2131820617;
        connection_failed = 2131820619;
        copy = 2131820620;
        crash_report = 2131820622;
        crash_report_message = 2131820623;
        crash_report_send = 2131820624;
        dialog_btn_no = 2131820631;
        dialog_btn_yes = 2131820633;
        dialog_content = 2131820635;
        dialog_title = 2131820637;
        email_client = 2131820651;
        email_lastline = 2131820652;
        email_subject = 2131820653;
        hour = 2131820668;
        license_check = 2131820679;
        license_check_failed = 2131820680;
        license_check_retry = 2131820681;
        license_check_success = 2131820682;
        license_checking = 2131820683;
        menu_apply_homescreen = 2131820686;
        menu_apply_homescreen_lockscreen = 2131820687;
        menu_apply_lockscreen = 2131820688;
        menu_save = 2131820690;
        menu_search = 2131820691;
        menu_sort_latest = 2131820693;
        menu_sort_name = 2131820694;
        menu_sort_oldest = 2131820695;
        menu_sort_random = 2131820696;
        menu_wallpaper_crop = 2131820697;
        minute = 2131820699;
        muzei_category = 2131820738;
        muzei_refresh_duration = 2131820740;
        muzei_refresh_duration_desc = 2131820741;
        muzei_settings_saved = 2131820744;
        navigation_view_about = 2131820754;
        navigation_view_favorites = 2131820756;
        navigation_view_settings = 2131820760;
        navigation_view_wallpapers = 2131820762;
        online_iamge_wallpaper = 2131820771;
        online_video_wallpaper = 2131820772;
        open = 2131820773;
        permission_storage_denied = 2131820780;
        pref_data_cache = 2131820782;
        pref_data_cache_clear_dialog = 2131820783;
        pref_data_cache_cleared = 2131820784;
        pref_data_cache_desc = 2131820785;
        pref_data_cache_size = 2131820786;
        pref_data_header = 2131820787;
        pref_language_header = 2131820788;
        pref_options_default = 2131820789;
        pref_others_header = 2131820791;
        pref_others_reset_tutorial = 2131820792;
        pref_others_reset_tutorial_reset = 2131820793;
        pref_theme_dark = 2131820794;
        pref_theme_dark_desc = 2131820795;
        pref_theme_header = 2131820796;
        pref_wallpaper_header = 2131820797;
        pref_wallpaper_high_quality_preview = 2131820798;
        pref_wallpaper_high_quality_preview_high = 2131820799;
        pref_wallpaper_high_quality_preview_low = 2131820800;
        pref_wallpaper_location = 2131820801;
        search_result_empty = 2131820826;
        tap_intro_wallpaper_preview_apply = 2131820840;
        tap_intro_wallpaper_preview_apply_desc = 2131820841;
        tap_intro_wallpaper_preview_full = 2131820842;
        tap_intro_wallpaper_preview_full_desc = 2131820843;
        tap_intro_wallpaper_preview_save = 2131820844;
        tap_intro_wallpaper_preview_save_desc = 2131820845;
        vip_wallpaper = 2131820872;
        vip_wallpaper_description = 2131820873;
        wallpaper_4d = 2131820875;
        wallpaper_already_downloaded = 2131820876;
        wallpaper_applied = 2131820877;
        wallpaper_apply = 2131820878;
        wallpaper_apply_cancelled = 2131820879;
        wallpaper_apply_failed = 2131820881;
        wallpaper_applying = 2131820882;
        wallpaper_download_failed = 2131820887;
        wallpaper_downloading = 2131820889;
        wallpaper_favorite_added = 2131820890;
        wallpaper_favorite_removed = 2131820891;
        wallpaper_filter = 2131820892;
        wallpaper_json = 2131820893;
        wallpaper_json2 = 2131820894;
        wallpaper_json3 = 2131820895;
        wallpaper_json4 = 2131820896;
        wallpaper_loading = 2131820897;
        wallpaper_preview_full = 2131820899;
        wallpaper_property_author = 2131820900;
        wallpaper_property_color = 2131820902;
        wallpaper_property_dimensions = 2131820903;
        wallpaper_property_format = 2131820904;
        wallpaper_property_name = 2131820905;
        wallpaper_property_size = 2131820907;
        wallpaper_save_to_device = 2131820908;
        wallpaper_tooltip_preview = 2131820915;
        wallpaper_tooltip_preview_icon_tap = 2131820916;
        wallpapers_favorite_restored = 2131820917;
        // This is the last assignment; a new blank final needs its own line in this block, while
        // an inline field needs none.
        wallpapers_loader_failed = 2131820918;
    }

}
