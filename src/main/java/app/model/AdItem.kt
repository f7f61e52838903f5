package app.model

/**
 * One text/image ad link of the talk list (PrefStore.infos, from PREF_ADLINK). urlTemplate holds
 * "PARAM2", which the list replaces by paramValue.
 */
class AdItem {
    var label: String = ""
    var labelColor: String = ""
    var imageUrl: String = ""
    var urlTemplate: String = ""
    var paramValue: String = ""
}
