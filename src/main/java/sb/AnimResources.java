/*
 * Holds a fixed table of named int identifiers for animation and motion-spec entries, which
 * callers read as public static final fields. No methods compute or change anything. The final
 * four values are assigned in a static initializer rather than inline.
 */
package sb;

public final class AnimResources {
  /**
   * Values rise by exactly one per field in declaration order, from 2130837504 here to 2130837537
   * at the last static-block assignment, so every name maps to a distinct value.
   */
  public static final int design_appbar_state_list_animator  = 2130837504;
  public static final int design_fab_hide_motion_spec  = 2130837505;
  public static final int design_fab_show_motion_spec  = 2130837506;
  public static final int fragment_close_enter  = 2130837507;
  public static final int fragment_close_exit  = 2130837508;
  public static final int fragment_fade_enter  = 2130837509;
  public static final int fragment_fade_exit  = 2130837510;
  public static final int fragment_open_enter  = 2130837511;
  public static final int fragment_open_exit  = 2130837512;
  public static final int m3_appbar_state_list_animator  = 2130837513;
  public static final int m3_btn_elevated_btn_state_list_anim  = 2130837514;
  public static final int m3_btn_state_list_anim  = 2130837515;
  public static final int m3_card_elevated_state_list_anim  = 2130837516;
  public static final int m3_card_state_list_anim  = 2130837517;
  public static final int m3_chip_state_list_anim  = 2130837518;
  public static final int m3_elevated_chip_state_list_anim  = 2130837519;
  public static final int m3_extended_fab_change_size_collapse_motion_spec 
      = 2130837520;
  public static final int m3_extended_fab_change_size_expand_motion_spec 
      = 2130837521;
  public static final int m3_extended_fab_hide_motion_spec  = 2130837522;
  public static final int m3_extended_fab_show_motion_spec  = 2130837523;
  public static final int m3_extended_fab_state_list_animator  = 2130837524;
  public static final int mtrl_btn_state_list_anim  = 2130837525;
  public static final int mtrl_btn_unelevated_state_list_anim  = 2130837526;
  public static final int mtrl_card_state_list_anim  = 2130837527;
  public static final int mtrl_chip_state_list_anim  = 2130837528;
  public static final int mtrl_extended_fab_change_size_collapse_motion_spec 
      = 2130837529;
  public static final int mtrl_extended_fab_change_size_expand_motion_spec 
      = 2130837530;
  public static final int mtrl_extended_fab_hide_motion_spec  = 2130837531;
  public static final int mtrl_extended_fab_show_motion_spec  = 2130837532;
  public static final int mtrl_extended_fab_state_list_animator  = 2130837533;
  /**
   * These four are blank finals set in the static block below. Unlike the initialized fields
   * above, they are not compile-time constants: callers read them at run time, which triggers
   * class initialization, and they cannot be used as switch case labels.
   */
  public static final int mtrl_fab_hide_motion_spec;
  public static final int mtrl_fab_show_motion_spec;
  public static final int mtrl_fab_transformation_sheet_collapse_spec;
  public static final int mtrl_fab_transformation_sheet_expand_spec;

  static {
    // Each blank final must be assigned exactly once in this block, or the class fails to compile.
    mtrl_fab_hide_motion_spec = 2130837534;
    mtrl_fab_show_motion_spec = 2130837535;
    mtrl_fab_transformation_sheet_collapse_spec = 2130837536;
    mtrl_fab_transformation_sheet_expand_spec = 2130837537;
  }

}
