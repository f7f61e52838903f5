/*
 * Replaces the stored alim categories on the IO dispatcher, appends a fixed sentinel category,
 * then publishes an empty success state on the main dispatcher. Old rows are cleared only for a
 * nonempty list, so an empty list keeps them and still adds the sentinel.
 */
package parcel

import model.AlimCategory
import app.local.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.GetJsonDataVO

suspend fun ParcelTalkViewModel.requestGetJsonData(list: List<GetJsonDataVO>) {
  withContext(Dispatchers.IO) {
    if (list.isNotEmpty()) {
      tbAlimCategoryRepository.deleteAll()
    }
    for (i in 0 until list.size) {
      val category = list[i]
      val item = AlimCategory().apply {
        // Null IDs and names are stored as empty strings.
        cateId = category.cateGId ?: ""
        cateName = category.cateGName ?: ""
      }
      tbAlimCategoryRepository.addAlimCategory(item)
      Logger.logDebug("##### : $item")
    }
    val item = AlimCategory().apply {
      cateId = "MNOITM"
      cateName = "조회된 항목이 없습니다."
    }
    tbAlimCategoryRepository.addAlimCategory(item)
    withContext(Dispatchers.Main) { setEmptyState() }
  }
}
