/*
 * Maps each drawable name to a fixed int identifier, held as public compile-time constants so
 * other code can name a drawable instead of writing a bare number. Nothing here runs, and there is
 * no mutable state: callers just read DrawableIds.name. The block and line comments only group the
 * names. As traced below, a group's values don't always stay inside one numeric range, and
 * declaration order is often not numeric order.
 */
package app.resources;

/**
 * Drawable resource identifiers.
 */
@SuppressWarnings("WeakerAccess")
public final class DrawableIds {
    private DrawableIds() {}

    /**
     * A static final int set from a literal is a constant variable, so javac copies the value into
     * every class that reads it. After editing a value, every class that uses it must be
     * recompiled or it keeps the old number. Being constants, these can also serve as switch case
     * labels.
     */
    public static final int numberpicker_divider = 2131231010;
    public static final int ic_launcher_background = 2131230884;
    public static final int ic_launcher_foreground = 2131230885;
    /**
     * Values are not in declaration order: the first four read 2131231010, 2131230884, 2131230885,
     * 2131231020. A name's position in the file says nothing about its number.
     */
    public static final int test_custom_background = 2131231020;

    /* Third party libraries */
    // material-dialogs
    public static final int md_transparent = 2131230983;
    /**
     * The thirteen constants of this group, counting md_transparent above, cover 2131230971
     * through 2131230983 with no gap: 983 - 971 + 1 = 13. They are declared in mixed order, from
     * 983 down to 974.
     */
    public static final int md_selector = 2131230981;
    public static final int md_selector_dark = 2131230982;
    public static final int md_btn_selected = 2131230971;
    public static final int md_btn_selected_dark = 2131230972;
    public static final int md_item_selected = 2131230978;
    public static final int md_item_selected_dark = 2131230979;
    public static final int md_nav_back = 2131230980;
    public static final int md_btn_shape = 2131230977;
    public static final int md_btn_selector_ripple = 2131230975;
    public static final int md_btn_selector_ripple_dark = 2131230976;
    public static final int md_btn_selector = 2131230973;
    public static final int md_btn_selector_dark = 2131230974;

    /**
     * These seven take 2131230964 through 2131230970. Only the last pair breaks ascending order:
     * arrow_up has 970 but comes before arrow_down with 969.
     */
    public static final int material_ic_calendar_black_24dp = 2131230964;
    public static final int material_ic_clear_black_24dp = 2131230965;
    public static final int material_ic_edit_black_24dp = 2131230966;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230967;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230968;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131230970;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131230969;

    // cafebar
    public static final int cafebar_shadow_top = 2131230837;
    /**
     * With cafebar_shadow_top above, the three values are 2131230835 to 2131230837, declared as
     * 837, 835, 836.
     */
    public static final int cafebar_action_button_selector = 2131230835;
    public static final int cafebar_action_button_selector_dark = 2131230836;

    // Material Design
    public static final int avd_show_password = 2131230816;
    /**
     * This group's values stretch from 2131230815 (avd_hide_password) up to 2131231023
     * (tooltip_frame_light). Values from other groups sit inside that span, for example btn_back
     * at 2131230820, so the group is not a numeric block.
     */
    public static final int avd_hide_password = 2131230815;
    public static final int design_password_eye = 2131230844;
    public static final int reverse_shadow = 2131231013;
    public static final int toolbar_shadow = 2131231021;
    public static final int above_shadow = 2131230813;
    public static final int below_shadow = 2131230818;
    public static final int design_ic_visibility = 2131230842;
    public static final int design_ic_visibility_off = 2131230843;
    public static final int design_bottom_navigation_item_background = 2131230840;
    public static final int design_fab_background = 2131230841;
    public static final int design_snackbar_background = 2131230845;
    public static final int navigation_empty_icon = 2131230994;
    public static final int navigation_view_item_background = 2131230995;
    public static final int navigation_view_item_background_dark = 2131230996;
    public static final int navigation_view_shadow = 2131230997;
    public static final int tooltip_frame_dark = 2131231022;
    public static final int tooltip_frame_light = 2131231023;
    /**
     * The checked and unchecked values, 823 and 825, interleave with the two checkbox animation
     * constants in the icon group, 824 and 826.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230823;
    public static final int btn_checkbox_unchecked_mtrl = 2131230825;
    /**
     * The three chip values are 887 to 889. The next lower value, 886, belongs to
     * ic_mtrl_checked_circle in the icon group.
     */
    public static final int ic_mtrl_chip_checked_circle = 2131230888;
    public static final int ic_mtrl_chip_checked_black = 2131230887;
    public static final int ic_mtrl_chip_close_circle = 2131230889;
    public static final int mtrl_dialog_background = 2131230985;
    public static final int mtrl_dropdown_arrow = 2131230986;
    public static final int mtrl_ic_arrow_drop_down = 2131230987;
    public static final int mtrl_ic_arrow_drop_up = 2131230988;
    public static final int mtrl_ic_cancel = 2131230989;
    public static final int mtrl_ic_error = 2131230990;
    public static final int mtrl_popupmenu_background = 2131230991;
    public static final int mtrl_popupmenu_background_dark = 2131230992;
    public static final int mtrl_tabs_default_indicator = 2131230993;

    // AppCompat
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_textfield_search_material = 2131230811;
    /**
     * The six star values fill 760 to 765, the gap between abc_ic_search_api_material (759) and
     * abc_ic_voice_search_api_material (766). They are declared in size pairs, 48dp then 36dp then
     * 16dp, so they read 762, 765, 761, 764, 760, 763.
     */
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230763;

    public static final int abc_vector_test = 2131230812;
    /**
     * 749 sits between abc_ic_ab_back_material (748) and abc_ic_clear_material (750).
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    /**
     * 797 and 799 step over 796 and 798, which belong to abc_switch_thumb_material and
     * abc_tab_indicator_material at the top of the group.
     */
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

    /* Main */
    public static final int notification_template_icon_bg = 2131231006;
    public static final int notification_template_icon_low_bg = 2131231007;
    public static final int notification_bg_low = 2131231000;
    public static final int notification_bg = 2131230999;
    public static final int notify_panel_notification_icon_bg = 2131231009;
    public static final int notification_action_background = 2131230998;
    public static final int notification_tile_bg = 2131231008;
    public static final int notification_icon_background = 2131231005;
    public static final int notification_bg_low_pressed = 2131231002;
    public static final int notification_bg_low_normal = 2131231001;
    public static final int notification_bg_normal_pressed = 2131231004;
    public static final int notification_bg_normal = 2131231003;

    /**
     * The five ungrouped values here (962, 1014, 832, 838, 1018) each fall inside the numeric
     * spans of other groups.
     */
    public static final int logo_vip = 2131230962;
    public static final int reward_ad_p3 = 2131231014;

    public static final int btn_set_video = 2131230832;
    public static final int check_box_state = 2131230838;
    public static final int shape_corner_dark_gray = 2131231018;

    // Icons
    public static final int btn_back = 2131230820;
    /**
     * The three back-button values are 820 to 822. Together with the checkbox values 823 to 826,
     * the radio values 827 to 830, btn_sel3 at 831 and btn_set_video at 832, every name starting
     * btn_ fills 2131230820 through 2131230832.
     */
    public static final int btn_back_black = 2131230821;
    public static final int btn_back_circle = 2131230822;
    public static final int btn_radio_off_mtrl = 2131230827;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230828;
    public static final int btn_radio_on_mtrl = 2131230829;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230830;
    public static final int btn_sel3 = 2131230831;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230824;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230826;
    /**
     * The seven drawer icons run 2131230871 to 2131230877 in declaration order.
     */
    public static final int ic_drawer_about = 2131230871;
    public static final int ic_drawer_donate = 2131230872;
    public static final int ic_drawer_favorites = 2131230873;
    public static final int ic_drawer_rate_review = 2131230874;
    public static final int ic_drawer_settings = 2131230875;
    public static final int ic_drawer_share = 2131230876;
    public static final int ic_drawer_wallpapers = 2131230877;
    public static final int ic_mtrl_checked_circle = 2131230886;
    /**
     * ic_splash_screen holds 898, one below ic_toolbar_apply_options. splash_screen_logo, two
     * lines down, holds 2131231019, far from it.
     */
    public static final int ic_splash_screen = 2131230898;
    public static final int splash_screen_logo = 2131231019;
    public static final int ic_wallpaper_favorite_empty = 2131230960;

    /**
     * The three collection icons take 865, 866 and 867 in order.
     */
    public static final int ic_collection_categories = 2131230865;
    public static final int ic_collection_latest = 2131230866;
    public static final int ic_collection_wallpapers = 2131230867;

    /**
     * All 53 ic_toolbar_ constants are declared in ascending order, one step apart, from
     * 2131230899 to 2131230951: 951 - 899 + 1 = 53. The k-th one counted from zero has value
     * 2131230899 + k. ic_toolbar_github is k = 19, giving 2131230918.
     */
    public static final int ic_toolbar_apply_options = 2131230899;
    public static final int ic_toolbar_back = 2131230900;
    public static final int ic_toolbar_behance = 2131230901;
    public static final int ic_toolbar_circle = 2131230902;
    public static final int ic_toolbar_close = 2131230903;
    public static final int ic_toolbar_dashboard = 2131230904;
    public static final int ic_toolbar_default_profile = 2131230905;
    public static final int ic_toolbar_details_author = 2131230906;
    public static final int ic_toolbar_details_category = 2131230907;
    public static final int ic_toolbar_details_dimensions = 2131230908;
    public static final int ic_toolbar_details_format = 2131230909;
    public static final int ic_toolbar_details_name = 2131230910;
    public static final int ic_toolbar_details_palette = 2131230911;
    public static final int ic_toolbar_details_palette_color = 2131230912;
    public static final int ic_toolbar_details_size = 2131230913;
    public static final int ic_toolbar_download = 2131230914;
    public static final int ic_toolbar_dribbble = 2131230915;
    public static final int ic_toolbar_email = 2131230916;
    public static final int ic_toolbar_facebook = 2131230917;
    public static final int ic_toolbar_github = 2131230918;
    public static final int ic_toolbar_google_plus = 2131230919;
    public static final int ic_toolbar_homescreen = 2131230920;
    public static final int ic_toolbar_homescreen_lockscreen = 2131230921;
    public static final int ic_toolbar_instagram = 2131230922;
    public static final int ic_toolbar_language = 2131230923;
    public static final int ic_toolbar_lockscreen = 2131230924;
    public static final int ic_toolbar_love = 2131230925;
    public static final int ic_toolbar_muzei = 2131230926;
    public static final int ic_toolbar_navigation = 2131230927;
    public static final int ic_toolbar_navigation_1 = 2131230928;
    public static final int ic_toolbar_navigation_2 = 2131230929;
    public static final int ic_toolbar_navigation_3 = 2131230930;
    public static final int ic_toolbar_navigation_4 = 2131230931;
    public static final int ic_toolbar_others = 2131230932;
    public static final int ic_toolbar_people = 2131230933;
    public static final int ic_toolbar_pinterest = 2131230934;
    public static final int ic_toolbar_preview_full = 2131230935;
    public static final int ic_toolbar_save = 2131230936;
    public static final int ic_toolbar_search = 2131230937;
    public static final int ic_toolbar_search_large = 2131230938;
    public static final int ic_toolbar_select_all = 2131230939;
    public static final int ic_toolbar_select_all_selected = 2131230940;
    public static final int ic_toolbar_sort = 2131230941;
    /**
     * The four sort variants follow ic_toolbar_sort (941) directly as 942 to 945.
     */
    public static final int ic_toolbar_sort_latest = 2131230942;
    public static final int ic_toolbar_sort_name = 2131230943;
    public static final int ic_toolbar_sort_oldest = 2131230944;
    public static final int ic_toolbar_sort_random = 2131230945;
    public static final int ic_toolbar_storage = 2131230946;
    public static final int ic_toolbar_theme = 2131230947;
    public static final int ic_toolbar_twitter = 2131230948;
    public static final int ic_toolbar_unlove = 2131230949;
    public static final int ic_toolbar_wallpapers = 2131230950;
    /**
     * ic_toolbar_website closes the toolbar run at 2131230951 and is the last constant.
     */
    public static final int ic_toolbar_website = 2131230951;
}
