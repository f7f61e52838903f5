/*
 * Builds a HashMap prefilled with the "comp" and "inv" constructor arguments.
 */
package com.skt.logii.ui.activity

import java.util.HashMap

/** comp/inv 파라미터 맵 */
class ParcelCompInvMapC(comp: String, inv:String): HashMap<String, String>() {
    init { put("comp", comp); put("inv", inv) }
}
