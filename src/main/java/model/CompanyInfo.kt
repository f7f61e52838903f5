/*
 * Holds one courier company record with code, logo, banner, home page, phone, name, sort index and
 * four further fields. It is created empty or through a constructor that fills all twelve fields,
 * and it is compared by value across every field.
 */
package model

class CompanyInfo() {
    /**
     * 고유번호
     */
    var uid: Int = 0

    /**
     * 택배회사 코드
     */
    var courierCode: String? = ""

    /**
     * 택배회사 로고
     */
    var logo: String? = ""

    /**
     * 택배회사 배너 이미지
     */
    var banner: String? = ""

    /**
     * 택배회사 홈페이지 주소
     */
    var home: String? = ""

    /**
     * 택배회사 전화번호
     */
    var phone: String? = ""

    /**
     * 택배회사 이름
     */
    var courierName: String? = ""

    /**
     * 택배회사 정렬
     */
    var orderIndex: Int = 0

    var boxUrl: String? = ""

    var searchUrl: String? = ""

    /**
     * isInv and isInvNum are non-null, unlike the URL and text fields above, so equals and
     * hashCode use them without null checks.
     */
    var isInv: String = ""

    var isInvNum: String = ""

    /**
     * TbCompany constructor
     */
    constructor(
            uid: Int,
            courierCode: String?,
            logo: String?,
            banner: String?,
            home: String?,
            phone: String?,
            courierName: String?,
            orderIndex: Int,
            boxUrl: String?,
            searchUrl: String?,
            isInv: String,
            isInvNum: String
                ) : this() {
                    // The no-arg constructor runs first, so each default is set and then
                    // overwritten by these assignments.
                    this.uid = uid
                    this.courierCode = courierCode
                    this.logo = logo
                    this.banner = banner
                    this.home = home
                    this.phone = phone
                    this.courierName = courierName
                    this.orderIndex = orderIndex
                    this.boxUrl = boxUrl
                    this.searchUrl = searchUrl
                    this.isInv = isInv
                    this.isInvNum = isInvNum
                }
    override fun toString(): String {
        return "TbCompany(uid=$uid, courierCode=$courierCode, logo=$logo, banner=$banner, home=$home, phone=$phone, courierName=$courierName, orderIndex=$orderIndex, boxUrl=$boxUrl, searchUrl=$searchUrl, isInv=$isInv, isInvNum=$isInvNum)"
    }

    /**
     * Checks the twelve fields in declaration order and returns false at the first difference; the
     * is check also accepts a subclass instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanyInfo) return false
        if (uid != other.uid) return false
        if (courierCode != other.courierCode) return false
        if (logo != other.logo) return false
        if (banner != other.banner) return false
        if (home != other.home) return false
        if (phone != other.phone) return false
        if (courierName != other.courierName) return false
        if (orderIndex != other.orderIndex) return false
        if (boxUrl != other.boxUrl) return false
        if (searchUrl != other.searchUrl) return false
        if (isInv != other.isInv) return false
        return isInvNum == other.isInvNum
    }

    /**
     * Folds each field into the result with multiplier 31, and a null string counts as 0. Since
     * "".hashCode() is also 0, a null field and an empty field hash alike, though equals tells
     * them apart.
     */
    override fun hashCode(): Int {
        var result = uid
        result = (31 * result + (courierCode?.hashCode() ?: 0))
        result = 31 * result + (logo?.hashCode() ?: 0)
        result = 31 * result + (banner?.hashCode() ?: 0)
        result = 31 * result + (home?.hashCode() ?: 0)
        result = 31*result + (phone?.hashCode() ?: 0)
        result = 31 * result + (courierName?.hashCode() ?: 0)
        // orderIndex is added as a raw Int. Overflow in these sums just wraps around, and the hash
        // still stays consistent with equals.
        result = 31 * result + orderIndex
        result = 31 * result + (boxUrl?.hashCode() ?: 0)
        result = 31 * result + (searchUrl?.hashCode() ?: 0)
        result = 31 * result + isInv.hashCode()
        result = 31 * result + isInvNum.hashCode()
        return result
    }

}//class end
