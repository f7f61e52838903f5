/*
 * Saves the talk through updateOrInsertTalk, running on the caller's dispatcher.
 */
package parcel

import app.dto.TalkMessage

suspend fun ParcelTalkViewModel.refreshStoreInvList(talk: TalkMessage) {
  tbTalksRepository.updateOrInsertTalk(talk)
}
