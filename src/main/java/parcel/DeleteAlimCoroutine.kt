/*
 * For each courier code, deletes its talk-room rows and then its talk rows on the IO dispatcher;
 * an empty list does nothing.
 */
package parcel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ParcelTalkViewModel.requestDeleteAlim(list: ArrayList<String>) {
  withContext(Dispatchers.IO) {
    list.forEach { courier ->
      tbTalkRoomRepository.deleteWithCourierCode(courier)
      tbTalksRepository.deleteWithCourierCode(courier)
    }
  }
}
