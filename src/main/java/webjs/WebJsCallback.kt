package webjs

/**
 * What a page may ask of the app through app.web.AndroidBridge ("Android" in JavaScript). A host
 * that has no phone book, card scan or dialog to close leaves those as they are.
 */
interface WebJsCallback {
    /** Runs [js] in the page's web view. */
    fun evalJs(js: String)

    /** Runs [checkJs], then opens the phone book; the pick comes back into [resultJs] in web view [wvname]. */
    fun showPhoneBook(checkJs: String, resultJs: String, wvname: String) {}

    /** Runs [checkJs], then opens the card scan; the card comes back into [resultJs] in web view [wvname]. */
    fun showOcrCard(checkJs: String, resultJs: String, wvname: String) {}

    /** Closes the web dialog that shows the page. */
    fun closeWebDialog() {}
}
