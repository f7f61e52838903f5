package gj

/**
 * What the scraping page asks of the screen through app.web.JsBridge. "V" is the web view the
 * user sees, "S" the hidden one that scrapes a mall or courier site.
 */
interface JsEventListener {
    fun loadUrlView(url: String)
    fun loadUrlS(url: String, funcName: String)
    fun checkUrlS(url: String, funcName: String)
    fun getMd5(funcName: String)
    fun reloadS()
    fun setCancel()
    fun showS()
    fun evalJsResult(js: String, funcName: String)
    fun getCompConfig(comp: String, js: String, funcName: String)
    fun setCompConfig(comp: String, loginId: String, loginPwd: String, isAutoLogin: Boolean)
    fun evalJsV(js: String, alertType: String, succMsg: String)
    fun evalJsS(js: String, alertType: String, succMsg: String)
    fun showV()
    fun evalJsFormat(js: String, type: String)
    fun goAlimbang()
    fun setInvoiceList(json: String, funcName: String, strReturn: String)
}
