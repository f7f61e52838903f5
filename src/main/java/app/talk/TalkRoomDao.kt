package app.talk

import androidx.sqlite.db.SupportSQLiteQuery
import model.TalkRoom

/**
 * TB_TALK_ROOMS. TalkRoomDaoImpl holds the SQL; the query-taking members run the caller's SQL,
 * which may also be an UPDATE or DELETE.
 */
interface TalkRoomDao {
    suspend fun getAllTalkRooms(): List<TalkRoom>

    suspend fun countNullableTotal(query: SupportSQLiteQuery): Int?

    suspend fun countIntByQuery(query: SupportSQLiteQuery): Int

    suspend fun getGoogleAdTalkRooms(): List<TalkRoom>

    suspend fun insert(data: TalkRoom)

    suspend fun countNullable(query: SupportSQLiteQuery): Int?

    suspend fun getTalkRoomByQuery(query: SupportSQLiteQuery): TalkRoom?

    suspend fun sumCounts(): Int?

    suspend fun countLimited(query: SupportSQLiteQuery): Int

    suspend fun countNullableByQuery(query: SupportSQLiteQuery): Int?

    suspend fun countByCourier(courierCode: String?): Int?

    suspend fun countByQuery(query: SupportSQLiteQuery): Int
}
