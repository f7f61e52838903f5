// Stand-in for the BuzzBanner ad SDK (not served by any registry): only the members the mediator
// calls. It serves no ad: every request reports that there is none to fill.
package com.zenvitec.buzzbanner

open class AdError(val errorMessage: String, val errorCode: Int = 0)
