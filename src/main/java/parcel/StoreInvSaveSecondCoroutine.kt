/*
 * Makes the same updateTalkWithInvNo call as storeInvSaveFirst, on the caller's dispatcher.
 */
package parcel

import app.dto.TalkMessage

suspend fun ParcelTalkViewModel.storeInvSaveSecond(talk: TalkMessage) {
  tbTalksRepository.updateTalkWithInvNo(talk)
}
