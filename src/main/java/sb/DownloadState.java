/*
 * Holds a fixed table of named int identifiers, mostly for drawable-style entries such as buttons,
 * icons, switch thumbs, notification backgrounds and tooltip frames. Callers read them as public
 * static final fields, and no code computes or changes them. Most fields are initialized inline
 * and are compile-time constants. Twelve are blank finals that the static initializer at the end
 * fills in. Across both kinds, values ascend in declaration order but leave gaps.
 */
package sb;

/**
 * Every member is static, so the class is used only through qualified access such as
 * DownloadState.abc_btn_check_material. It declares no constructor, so the implicit public no-arg
 * one exists, but an instance carries no state.
 */
public final class DownloadState {
  /**
   * The abc_ run is contiguous: values go up by one from 2131230770 here to 2131230848 at
   * abc_vector_test, which is 79 entries (2131230848 - 2131230770 + 1).
   */
  public static final int abc_ab_share_pack_mtrl_alpha  = 2131230770;
  public static final int abc_action_bar_item_background_material 
      = 2131230771;
  public static final int abc_btn_borderless_material  = 2131230772;
  public static final int abc_btn_check_material  = 2131230773;
  public static final int abc_btn_check_material_anim  = 2131230774;
  public static final int abc_btn_check_to_on_mtrl_000  = 2131230775;
  public static final int abc_btn_check_to_on_mtrl_015  = 2131230776;
  public static final int abc_btn_colored_material  = 2131230777;
  public static final int abc_btn_default_mtrl_shape  = 2131230778;
  public static final int abc_btn_radio_material  = 2131230779;
  public static final int abc_btn_radio_material_anim  = 2131230780;
  public static final int abc_btn_radio_to_on_mtrl_000  = 2131230781;
  public static final int abc_btn_radio_to_on_mtrl_015  = 2131230782;
  public static final int abc_btn_switch_to_on_mtrl_00001  = 2131230783;
  public static final int abc_btn_switch_to_on_mtrl_00012  = 2131230784;
  public static final int abc_cab_background_internal_bg  = 2131230785;
  public static final int abc_cab_background_top_material  = 2131230786;
  public static final int abc_cab_background_top_mtrl_alpha  = 2131230787;
  public static final int abc_control_background_material  = 2131230788;
  public static final int abc_dialog_material_background  = 2131230789;
  public static final int abc_edit_text_material  = 2131230790;
  public static final int abc_ic_ab_back_material  = 2131230791;
  public static final int abc_ic_arrow_drop_right_black_24dp  = 2131230792;
  public static final int abc_ic_clear_material  = 2131230793;
  public static final int abc_ic_commit_search_api_mtrl_alpha 
      = 2131230794;
  public static final int abc_ic_go_search_api_material  = 2131230795;
  public static final int abc_ic_menu_copy_mtrl_am_alpha  = 2131230796;
  public static final int abc_ic_menu_cut_mtrl_alpha  = 2131230797;
  public static final int abc_ic_menu_overflow_material  = 2131230798;
  public static final int abc_ic_menu_paste_mtrl_am_alpha  = 2131230799;
  public static final int abc_ic_menu_selectall_mtrl_alpha  = 2131230800;
  public static final int abc_ic_menu_share_mtrl_alpha  = 2131230801;
  public static final int abc_ic_search_api_material  = 2131230802;
  public static final int abc_ic_voice_search_api_material  = 2131230803;
  public static final int abc_item_background_holo_dark  = 2131230804;
  public static final int abc_item_background_holo_light  = 2131230805;
  public static final int abc_list_divider_material  = 2131230806;
  public static final int abc_list_divider_mtrl_alpha  = 2131230807;
  public static final int abc_list_focused_holo  = 2131230808;
  public static final int abc_list_longpressed_holo  = 2131230809;
  public static final int abc_list_pressed_holo_dark  = 2131230810;
  public static final int abc_list_pressed_holo_light  = 2131230811;
  public static final int abc_list_selector_background_transition_holo_dark 
      = 2131230812;
  public static final int abc_list_selector_background_transition_holo_light 
      = 2131230813;
  public static final int abc_list_selector_disabled_holo_dark 
      = 2131230814;
  public static final int abc_list_selector_disabled_holo_light 
      = 2131230815;
  public static final int abc_list_selector_holo_dark  = 2131230816;
  public static final int abc_list_selector_holo_light  = 2131230817;
  public static final int abc_menu_hardkey_panel_mtrl_mult  = 2131230818;
  public static final int abc_popup_background_mtrl_mult  = 2131230819;
  public static final int abc_ratingbar_indicator_material  = 2131230820;
  public static final int abc_ratingbar_material  = 2131230821;
  public static final int abc_ratingbar_small_material  = 2131230822;
  public static final int abc_scrubber_control_off_mtrl_alpha 
      = 2131230823;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 
      = 2131230824;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 
      = 2131230825;
  public static final int abc_scrubber_primary_mtrl_alpha  = 2131230826;
  public static final int abc_scrubber_track_mtrl_alpha  = 2131230827;
  public static final int abc_seekbar_thumb_material  = 2131230828;
  public static final int abc_seekbar_tick_mark_material  = 2131230829;
  public static final int abc_seekbar_track_material  = 2131230830;
  public static final int abc_spinner_mtrl_am_alpha  = 2131230831;
  public static final int abc_spinner_textfield_background_material 
      = 2131230832;
  public static final int abc_star_black_48dp  = 2131230833;
  public static final int abc_star_half_black_48dp  = 2131230834;
  public static final int abc_switch_thumb_material  = 2131230835;
  public static final int abc_switch_track_mtrl_alpha  = 2131230836;
  public static final int abc_tab_indicator_material  = 2131230837;
  public static final int abc_tab_indicator_mtrl_alpha  = 2131230838;
  public static final int abc_text_cursor_material  = 2131230839;
  public static final int abc_text_select_handle_left_mtrl  = 2131230840;
  public static final int abc_text_select_handle_middle_mtrl  = 2131230841;
  public static final int abc_text_select_handle_right_mtrl  = 2131230842;
  public static final int abc_textfield_activated_mtrl_alpha  = 2131230843;
  public static final int abc_textfield_default_mtrl_alpha  = 2131230844;
  public static final int abc_textfield_search_activated_mtrl_alpha 
      = 2131230845;
  public static final int abc_textfield_search_default_mtrl_alpha 
      = 2131230846;
  public static final int abc_textfield_search_material  = 2131230847;
  public static final int abc_vector_test  = 2131230848;
  /**
   * After abc_vector_test the values jump from 2131230848 to 2131230914, and further gaps follow,
   * for example 2131230915 to 2131230982 and 2131230985 to 2131230990. The numbering is ascending
   * but not dense, so a value must be taken by field name and never derived by adding an offset to
   * a neighbour.
   */
  public static final int avd_hide_password  = 2131230914;
  public static final int avd_show_password  = 2131230915;
  public static final int btn_checkbox_checked_mtrl  = 2131230982;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation 
      = 2131230983;
  public static final int btn_checkbox_unchecked_mtrl  = 2131230984;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation 
      = 2131230985;
  public static final int btn_radio_off_mtrl  = 2131230990;
  public static final int btn_radio_off_to_on_mtrl_animation 
      = 2131230991;
  public static final int btn_radio_on_mtrl  = 2131230992;
  public static final int btn_radio_on_to_off_mtrl_animation 
      = 2131230993;
  public static final int design_fab_background  = 2131231123;
  public static final int design_ic_visibility  = 2131231124;
  public static final int design_ic_visibility_off  = 2131231125;
  /**
   * This field has no initializer here. The static block sets it to 2131231126, which falls
   * between design_ic_visibility_off (2131231125) and design_snackbar_background (2131231127), so
   * declaration order stays ascending.
   */
  public static final int design_password_eye;
  public static final int design_snackbar_background  = 2131231127;
  /**
   * The static block sets this to 2131231185. Because of that, it is not a constant expression: a
   * switch over these values cannot name it in a case label, and every read is a run-time field
   * access.
   */
  public static final int ic_arrow_back_black_24;
  public static final int ic_clear_black_24  = 2131231194;
  public static final int ic_clock_black_24dp  = 2131231195;
  public static final int ic_keyboard_black_24dp  = 2131231202;
  public static final int ic_m3_chip_check  = 2131231204;
  public static final int ic_m3_chip_checked_circle  = 2131231205;
  public static final int ic_m3_chip_close  = 2131231206;
  public static final int ic_mtrl_checked_circle  = 2131231207;
  public static final int ic_mtrl_chip_checked_black  = 2131231208;
  public static final int ic_mtrl_chip_checked_circle  = 2131231209;
  public static final int ic_mtrl_chip_close_circle  = 2131231210;
  /**
   * The static block sets this to 2131231216. That places it after ic_mtrl_chip_close_circle
   * (2131231210) and before m3_avd_hide_password (2131231245).
   */
  public static final int ic_search_black_24;
  public static final int m3_avd_hide_password  = 2131231245;
  public static final int m3_avd_show_password  = 2131231246;
  public static final int m3_bottom_sheet_drag_handle  = 2131231247;
  public static final int m3_password_eye  = 2131231248;
  public static final int m3_popupmenu_background_overlay  = 2131231249;
  public static final int m3_radiobutton_ripple  = 2131231250;
  public static final int m3_selection_control_ripple  = 2131231251;
  public static final int m3_tabs_background  = 2131231252;
  public static final int m3_tabs_line_indicator  = 2131231253;
  public static final int m3_tabs_rounded_line_indicator  = 2131231254;
  public static final int m3_tabs_transparent_background  = 2131231255;
  public static final int material_cursor_drawable  = 2131231256;
  /**
   * The calendar and edit icons (2131231257 and 2131231259, both set in the static block)
   * alternate with the inline values 2131231256, 2131231258 and 2131231260. A new entry in this
   * stretch therefore cannot reuse any of those five numbers.
   */
  public static final int material_ic_calendar_black_24dp;
  public static final int material_ic_clear_black_24dp  = 2131231258;
  public static final int material_ic_edit_black_24dp;
  public static final int material_ic_keyboard_arrow_left_black_24dp 
      = 2131231260;
  public static final int material_ic_keyboard_arrow_next_black_24dp 
      = 2131231261;
  public static final int material_ic_keyboard_arrow_previous_black_24dp 
      = 2131231262;
  public static final int material_ic_keyboard_arrow_right_black_24dp 
      = 2131231263;
  public static final int material_ic_menu_arrow_down_black_24dp 
      = 2131231264;
  public static final int material_ic_menu_arrow_up_black_24dp 
      = 2131231265;
  public static final int mtrl_bottomsheet_drag_handle  = 2131231266;
  /**
   * These three consecutive blank finals take 2131231267 to 2131231269 in the static block. They
   * bridge mtrl_bottomsheet_drag_handle (2131231266) and the inline run that resumes at
   * 2131231270.
   */
  public static final int mtrl_checkbox_button;
  public static final int mtrl_checkbox_button_checked_unchecked;
  public static final int mtrl_checkbox_button_icon;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate 
      = 2131231270;
  public static final int mtrl_checkbox_button_icon_checked_unchecked 
      = 2131231271;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked 
      = 2131231272;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked 
      = 2131231273;
  public static final int mtrl_checkbox_button_icon_unchecked_checked 
      = 2131231274;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate 
      = 2131231275;
  public static final int mtrl_checkbox_button_unchecked_checked 
      = 2131231276;
  public static final int mtrl_dialog_background  = 2131231277;
  /**
   * Here inline and static-block assignments interleave again. The dropdown arrow and
   * arrow-drop-down take 2131231278 and 2131231279, the inline 2131231280 follows, and
   * mtrl_ic_cancel takes 2131231281 before 2131231282 continues inline.
   */
  public static final int mtrl_dropdown_arrow;
  public static final int mtrl_ic_arrow_drop_down;
  public static final int mtrl_ic_arrow_drop_up  = 2131231280;
  public static final int mtrl_ic_cancel;
  public static final int mtrl_ic_check_mark  = 2131231282;
  public static final int mtrl_ic_checkbox_checked  = 2131231283;
  public static final int mtrl_ic_checkbox_unchecked  = 2131231284;
  public static final int mtrl_ic_error  = 2131231285;
  public static final int mtrl_ic_indeterminate  = 2131231286;
  public static final int mtrl_navigation_bar_item_background 
      = 2131231287;
  public static final int mtrl_popupmenu_background  = 2131231288;
  public static final int mtrl_popupmenu_background_overlay 
      = 2131231289;
  /**
   * The switch thumb and track entries form one contiguous run, from 2131231290 here to 2131231302
   * at mtrl_tabs_default_indicator, with no value skipped.
   */
  public static final int mtrl_switch_thumb  = 2131231290;
  public static final int mtrl_switch_thumb_checked  = 2131231291;
  public static final int mtrl_switch_thumb_checked_pressed  = 2131231292;
  public static final int mtrl_switch_thumb_checked_unchecked 
      = 2131231293;
  public static final int mtrl_switch_thumb_pressed  = 2131231294;
  public static final int mtrl_switch_thumb_pressed_checked 
      = 2131231295;
  public static final int mtrl_switch_thumb_pressed_unchecked 
      = 2131231296;
  public static final int mtrl_switch_thumb_unchecked  = 2131231297;
  public static final int mtrl_switch_thumb_unchecked_checked  = 2131231298;
  public static final int mtrl_switch_thumb_unchecked_pressed 
      = 2131231299;
  public static final int mtrl_switch_track  = 2131231300;
  public static final int mtrl_switch_track_decoration  = 2131231301;
  public static final int mtrl_tabs_default_indicator  = 2131231302;
  /**
   * The static block sets this to 2131231312. It sits in a gap between 2131231302 above and
   * 2131231316 below, so neither neighbour is adjacent.
   */
  public static final int navigation_empty_icon;
  public static final int notification_action_background  = 2131231316;
  public static final int notification_bg  = 2131231317;
  public static final int notification_bg_low  = 2131231318;
  public static final int notification_bg_low_normal  = 2131231319;
  public static final int notification_bg_low_pressed  = 2131231320;
  public static final int notification_bg_normal  = 2131231321;
  public static final int notification_bg_normal_pressed  = 2131231322;
  public static final int notification_icon_background  = 2131231323;
  /**
   * This entry takes 2131231325, so the value after notification_icon_background (2131231323) is
   * skipped here.
   */
  public static final int notification_template_icon_bg  = 2131231325;
  public static final int notification_template_icon_low_bg 
      = 2131231326;
  public static final int notification_tile_bg  = 2131231327;
  public static final int notify_panel_notification_icon_bg 
      = 2131231328;
  /**
   * The last three entries jump from 2131231328 to 2131231385 and then run contiguously to
   * 2131231387, the largest value in the table.
   */
  public static final int test_level_drawable  = 2131231385;
  public static final int tooltip_frame_dark  = 2131231386;
  public static final int tooltip_frame_light  = 2131231387;

  static {
    // This block runs once, during class initialization and before any field below can be read.
    // Each of the twelve blank finals must be assigned exactly once here, or the class does not
    // compile. These values are not inlined into callers, so editing one takes effect without
    // recompiling them. Editing an inline constant above only reaches callers once they are
    // recompiled.
    design_password_eye = 2131231126;
    ic_arrow_back_black_24 = 2131231185;
    ic_search_black_24 = 2131231216;
    material_ic_calendar_black_24dp = 2131231257;
    material_ic_edit_black_24dp = 2131231259;
    mtrl_checkbox_button = 2131231267;
    mtrl_checkbox_button_checked_unchecked = 2131231268;
    mtrl_checkbox_button_icon = 2131231269;
    mtrl_dropdown_arrow = 2131231278;
    mtrl_ic_arrow_drop_down = 2131231279;
    mtrl_ic_cancel = 2131231281;
    navigation_empty_icon = 2131231312;
  }

}
