/*
 * Sets the alim category state to a success result that carries no data.
 */
package parcel

import app.api.ApiResult

fun ParcelTalkViewModel.setEmptyState() {
  _alimCategoryState.value = ApiResult.Success(data = null)
}
