/*
 * Wraps a company DAO so that every suspend method here reports failures as DAOException: a
 * DAOException from the DAO is rethrown unchanged, and other exceptions are wrapped with a message
 * naming the method. addCompany converts a CourierCompany into a DAO entity through
 * TbCompanyConverter before inserting, and getCompanyListForInvSearch converts entities back into
 * CourierCompany objects. The single-field lookups by code turn a null DAO result into an empty
 * string. The DAO reference is the only state.
 */
package app.talk.repository

import app.dto.CourierCompany
import app.talk.CompanyDao
import app.talk.converter.TbCompanyConverter
import com.skt.logii.data.database.TransactionException
import com.skt.logii.data.database.dao.DAOException

class TbCompanyRepository(private val tbCompanyDAO: CompanyDao) {

    @Throws(DAOException::class)
    suspend fun deleteAll() {
        try {
            tbCompanyDAO.deleteAll()
        } catch (e: DAOException) {
            // Rethrown as-is so the broader catches below do not wrap it a second time; this catch
            // must stay ahead of the Exception catch for that to hold.
            throw e
        } catch (e: TransactionException) {
            throw DAOException(e).apply {
                message = "DAO Factory Exception ==> deleteAll() : DataBase Helper Transaction Exception "
            }
        } catch (e: Exception) {
            throw DAOException(e).apply {
                message = "DAO Factory Exception ==> deleteAll() : DataBase Helper Error "
                // Appends the cause's text straight after the fixed text, so a cause message "disk
                // full" yields "...DataBase Helper Error disk full"; deleteAll is the only method
                // that copies the cause's message.
                e.message?.let { message += e.message }
            }
        }
    }

    @Throws(DAOException::class)
    suspend fun addCompany(tbCompanyDTO: CourierCompany) {
        try {
            // The conversion runs inside the try, so an exception thrown by the converter is also
            // wrapped as DAOException.
            val entity = TbCompanyConverter.toCompanyInfo(tbCompanyDTO)
            tbCompanyDAO.insertCompany(entity)
        } catch (e: DAOException) {
            throw e
        } catch (e: TransactionException) {
            throw DAOException(e).apply {
                message = "DAO Factory Exception ==> addCompany() : DataBase Helper Transaction Exception"
            }
        } catch (e: Exception) {
            throw DAOException(e).apply {
                message = "DAO Factory Exception ==> addCompany() : DataBase Helper Error"
            }
        }
    }

    @Throws(DAOException::class)
    suspend fun getCompanyListForInvSearch(): ArrayList<CourierCompany> {
        try {
            // CompanyInfo Entity -> CourierCompany로 변환
            return tbCompanyDAO.getCompanyListForInvSearch().map { 
                TbCompanyConverter.toCourierCompany(it) 
            }.let { ArrayList(it) }
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            throw DAOException(e).apply {
                message = "DAO Factory Exception ==> getCompanyListForInvSearch() : DataBase Helper Error"
            }
        }
    }

    /**
     * Has no TransactionException branch, so any non-DAO failure gets the generic Error message;
     * the other lookups below follow the same pattern.
     */
    @Throws(DAOException::class)
    suspend fun getHome(code: String): String{
        try {
            // A null from the DAO becomes "", so callers cannot tell an unknown code from a stored
            // empty value.
            return tbCompanyDAO.getHome(code) ?: ""
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            throw DAOException(e).apply {
                message = "DAO Factory Exception ==> getHome() : DataBase Helper Error"
            }
        }
    }

    @Throws(DAOException::class)
    suspend fun getName(code: String): String {
        try {
            return tbCompanyDAO.getName(code) ?: ""
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            throw DAOException(e).apply {
                message = "DAO Factory Exception ==> getName() : DataBase Helper Error"
            }
        }
    }

    @Throws(DAOException::class)
    suspend fun getPhone(code: String): String{
        try {
            return tbCompanyDAO.getPhone(code) ?: ""
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            throw DAOException(e).apply {
                message = "DAO Factory Exception ==> getPhone() : DataBase Helper Error"
            }
        }
    }

    @Throws(DAOException::class)
    suspend fun getSearchUrl(code: String): String{
        try {
            return tbCompanyDAO.getSearchUrl(code) ?: ""
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            throw DAOException(e).apply {
                message = "DAO Factory Exception ==> getSearchUrl() : DataBase Helper Error"
            }
        }
    }

    @Throws(DAOException::class)
    suspend fun getBoxUrl(code: String): String{
        try {
            return tbCompanyDAO.getBoxUrl(code) ?: ""
        } catch (e: DAOException) {
            throw e
        } catch (e: Exception) {
            throw DAOException(e).apply {
                message = "DAO Factory Exception ==> getBoxUrl() : DataBase Helper Error"
            }
        }
    }

    companion object {
    }
}
