/*
 * Loads the talk-room list on the IO dispatcher, using the WOAd query only when the nonempty date
 * argument equals the current date in yyyyMMdd form.
 */
package parcel

import app.dto.AlimListEntry
import app.local.AppUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParcelTalkViewModel.getAlimBangList(alimBangDate: String): ArrayList<AlimListEntry> =
  withContext(Dispatchers.IO) {
    val list =
      if (
        alimBangDate.isNotEmpty() &&
          alimBangDate == AppUtils.formatDateWithPattern(Date(), "yyyyMMdd")
      ) {
        tbTalkRoomRepository.getListTalkRoomWOAd()
      } else {
        tbTalkRoomRepository.getListTalkRoom()
      }
    list
  }
