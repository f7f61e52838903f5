/*
 * Builds ParcelTalkViewModel instances for ViewModelProvider, passing it the six repositories the
 * factory holds, in constructor order. Only that class, or a supertype of it, is accepted, and any
 * other requested class throws.
 */
package parcel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.talk.repository.AlimCategoryRepository
import app.talk.repository.TbCompanyRepository
import app.talk.repository.TbTalkRoomRepository
import app.talk.repository.TbTalksRepository
import network.JsonNetworkRepository
import network.XmlNetworkRepository

/**
 * Factory for ParcelTalkViewModel instances. Responsible for creating ViewModels with proper
 * dependencies
 */
class ViewModelFactory(
  private val xmlNetworkRepository: XmlNetworkRepository,
  private val jsonNetworkRepository: JsonNetworkRepository,
  private val tbCompanyRepository: TbCompanyRepository,
  private val tbTalksRepository: TbTalksRepository,
  private val tbTalkRoomRepository: TbTalkRoomRepository,
  private val tbAlimCategoryRepository: AlimCategoryRepository,
) : ViewModelProvider.Factory {
  /**
   * The unchecked cast holds because the check below ensures that T is ParcelTalkViewModel or a
   * supertype of it.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(ParcelTalkViewModel::class.java)) {
      return ParcelTalkViewModel(
        xmlNetworkRepository,
        jsonNetworkRepository,
        tbCompanyRepository,
        tbTalksRepository,
        tbTalkRoomRepository,
        tbAlimCategoryRepository,
      ) as T
    }
    // Reached for any class the check rejects, such as an unrelated ViewModel subclass.
    throw IllegalArgumentException("Unknown Viewmodel Class")
  }
}
