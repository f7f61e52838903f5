/*
 * Holds a category record of uid, cateId and nullable cateName. It is created empty with defaults
 * or filled by the secondary constructor, and compared by value over all three fields.
 */
package model

class AlimCategory() {
    /**
     * 고유번호
     */
    var uid: Int = 0

    /**
     * 카테고리 ID
     */
    var cateId: String = ""

    /**
     * 카테고리 이름
     */
    var cateName: String? = ""

    /**
     * TbAlimCategory constructor
     * @param uid 고유번호
     * @param cateId 카테고리 ID
     * @param cateName 카테고리 이름
     */
    constructor(uid: Int, cateId: String, cateName: String?) : this() {
        this.uid = uid
        this.cateId = cateId
        this.cateName = cateName
    }

    override fun toString(): String {
        return "TbAlimCategory(uid=$uid, cateId=$cateId, cateName=$cateName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlimCategory) return false
        if (uid != other.uid) return false
        if (cateId != other.cateId) return false
        if (cateName != other.cateName) return false
        return true
    }

    /**
     * Uses the same fields as equals with multiplier 31, and a null cateName counts as 0. For
     * example, uid 1, cateId "" and a null cateName give 31*1+0 = 31, then 31*31+0 = 961.
     */
    override fun hashCode(): Int {
        var result = uid
        result = (31*result + cateId.hashCode())
        result = 31*result + (cateName?.hashCode() ?: 0)
        return result
    }
}//AlimCategory
