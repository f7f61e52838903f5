/*
 * Saves the talk through updateTalkWithInvNo, running on the caller's dispatcher.
 */
package parcel

import app.dto.TalkMessage

suspend fun ParcelTalkViewModel.storeInvSaveFirst(talk: TalkMessage) {
  tbTalksRepository.updateTalkWithInvNo(talk)
}
