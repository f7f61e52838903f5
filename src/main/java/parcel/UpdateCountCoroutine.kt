/*
 * On the IO dispatcher, marks the courier's talks as read and resets its talk-room count to zero,
 * skipping both steps when the code contains ad_alimbang.
 */
package parcel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParcelTalkViewModel.updateCountCoroutine(courierCode: String) {
  withContext(Dispatchers.IO) {
    if (!courierCode.contains("ad_alimbang")) {
      // Talk정보 읽음
      tbTalksRepository.modifyTalkReadWithCourierCode(courierCode)
    }

    if (!courierCode.contains("ad_alimbang")) {
      // Talk Room 정보 갯수 update
      tbTalkRoomRepository.updateCountWithCourierCode(courierCode, 0)
    }
  }
}
