package app.dto

/**
 * One courier as the screens use it; TbCompanyConverter maps it to and from the TB_COMPANY entity
 * model.CompanyInfo.
 */
class CourierCompany {
    var courierCode: String = ""
    var logo: String = ""
    var banner: String = ""
    var home: String = ""
    var phone: String = ""
    var courierName: String = ""
    var orderIndex: Int = 0
    var boxUrl: String = ""
    var searchUrl: String = ""
    var isInv: String = ""
    var isInvNum: String = ""
}
