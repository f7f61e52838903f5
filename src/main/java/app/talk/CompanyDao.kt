package app.talk

import model.CompanyInfo

/**
 * TB_COMPANY, the courier list from the update info. CompanyDaoImpl holds the SQL. The single
 * column reads give null for an unknown courier code.
 */
interface CompanyDao {
    suspend fun deleteAll()

    suspend fun insertCompany(company: CompanyInfo)

    suspend fun getCompanyListForInvSearch(): List<CompanyInfo>

    suspend fun getHome(code: String): String?

    suspend fun getName(code: String): String?

    suspend fun getPhone(code: String): String?

    suspend fun getSearchUrl(code: String): String?

    suspend fun getBoxUrl(code: String): String?
}
