/*
 * Declares Room queries over tb_talk, keyed mostly by courier_code and inv_no, with some keyed by
 * msg_id. They read the newest message or row, count rows, insert a row and delete rows. The
 * @RawQuery methods run SQL built by the caller, so the shape of their result depends on the query
 * passed in.
 */
package app.talk

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import model.TbTalk

@Dao
interface TalkDao {
    /**
     * Sorts by talk_time with the newest first and keeps one row, so this gives the latest msg for
     * the pair, or null when the pair has no rows.
     */
    @Query("select msg from tb_talk where courier_code=:courierCode and inv_no=:invNo order by talk_time DESC limit 1")
    suspend fun getLastMessage(courierCode:String, invNo:String): String?

    @Transaction
    @Query("delete FROM TB_TALK where courier_code=:courierCode and inv_no=:invNo")
    suspend fun clearMessage(courierCode:String,invNo: String)

    /**
     * The caller supplies the SQL and its bind arguments, and the first column of the first row
     * becomes the count.
     */
    @RawQuery
    suspend fun countByQuery(query: SupportSQLiteQuery): Int

    @Transaction
    @Query("select * from tb_talk where courier_code=:courierCode and inv_no=:invNo")
    suspend fun getTalk(courierCode:String?, invNo:String?): TbTalk?

    @Transaction
    @RawQuery
    suspend fun getTalksByQuery(query: SupportSQLiteQuery): List<TbTalk>

    @Transaction
    @RawQuery
    suspend fun countNullableByQuery(query: SupportSQLiteQuery): Int?

    @Transaction
    @RawQuery
    suspend fun countSumByQuery(query: SupportSQLiteQuery): Int

    /**
     * count(*) always yields one row, so a value comes back, and it is 0 when msg_id is unknown.
     */
    @Query("select count(*) from tb_talk where msg_id=:msgId")
    suspend fun countByMsgId(msgId: String): Int?

    @RawQuery
    suspend fun getAllTalks(query: SupportSQLiteQuery): List<TbTalk>

    @Query("delete from tb_talk where courier_code=:courierCode")
    suspend fun clearByCourier(courierCode:String)

    @Query("delete from tb_talk where msg_id=:msgId")
    suspend fun deleteByMsgId(msgId: String)


    @RawQuery
    suspend fun countLimitedByQuery(query: SupportSQLiteQuery): Int?

    @Query("select count (*) from tb_talk where courier_code=:courierCode and inv_no=:invNo")
    suspend fun countByInvoice(courierCode:String?,invNo:String?): Int?


    @Insert
    suspend fun insertTalk(tbTalks: TbTalk)


    @Query("select * from tb_talk where courier_code=:courierCode  order by talk_time desc limit 1")
    suspend fun getTalkByCourier(courierCode:String): TbTalk?
}
