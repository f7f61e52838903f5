package app.talk.repository

import app.talk.CategoryDao
import com.skt.logii.data.database.dao.DAOException
import model.AlimCategory

/**
 * The talk-room categories. As in the other repositories, failures reach callers as DAOException.
 */
class AlimCategoryRepository(private val dao: CategoryDao) {

    @Throws(DAOException::class)
    suspend fun deleteAll() {
        try {
            dao.deleteAll()
        } catch (e: Exception) {
            throw DAOException(e).apply { message = "DAO Factory Exception ==> deleteAll() : DataBase Helper Error" }
        }
    }

    @Throws(DAOException::class)
    suspend fun addAlimCategory(item: AlimCategory) {
        try {
            dao.insertCategory(item)
        } catch (e: Exception) {
            throw DAOException(e).apply { message = "DAO Factory Exception ==> addAlimCategory() : DataBase Helper Error" }
        }
    }

    /** "" when the category id is unknown, so callers fall back to the courier name. */
    @Throws(DAOException::class)
    suspend fun getCateName(cateId: String?): String {
        try {
            return dao.getCateName(cateId ?: "") ?: ""
        } catch (e: Exception) {
            throw DAOException(e).apply { message = "DAO Factory Exception ==> getCateName() : DataBase Helper Error" }
        }
    }
}
