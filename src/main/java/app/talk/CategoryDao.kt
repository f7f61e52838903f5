package app.talk

import model.AlimCategory

/**
 * TB_ALIMCATEGORY, the talk-room categories from the JSON data. CategoryDaoImpl holds the SQL.
 */
interface CategoryDao {
    suspend fun deleteAll()

    suspend fun insertCategory(category: AlimCategory)

    /** Null when the id is unknown. */
    suspend fun getCateName(cateId: String): String?
}
