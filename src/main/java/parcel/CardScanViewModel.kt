/*
 * Runs a bitmap upload through the repository and exposes its progress as a read-only state flow.
 * uploadCard sets Loading at once, then a coroutine on the Default dispatcher sets Success with
 * the repository's string, or Error with the exception message. The factory builds the view model
 * with its repository, because the constructor takes an argument that a no-argument default
 * factory cannot supply.
 */
package parcel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import network.CardScanRepository

class CardScanViewModel(
    private val repository: CardScanRepository,
) : ViewModel() {

    // UI State 정의
    sealed class UiState {
        data object Idle : UiState() {
            override fun toString(): String {
                return "Idle"
            }
        }

        data object Loading : UiState() {
            override fun toString(): String {
                return "Loading"
            }
        }

        data class Success(val result: String) : UiState()
        data class Error(val message: String) : UiState()
    }

    /**
     * Starts as Idle; only this class writes it, and collectors see it through the read-only
     * uiState.
     */
    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Idle)
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    // 업로드 실행 함수
    fun uploadCard(bitmap: Bitmap) {
        // Set before the launch, so observers see Loading even before the coroutine starts.
        mutableUiState.value = UiState.Loading

        // Each call launches its own coroutine, so when calls overlap the state ends on whichever
        // upload finishes last; viewModelScope cancels them when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val response: String = repository.upload(bitmap)
                mutableUiState.value = UiState.Success(response)
            } catch (e: Exception) {
                // A null exception message falls back to "Unknown error".
                mutableUiState.value = UiState.Error(e.message ?: "Unknown error")
            }
        }
    }

    // ViewModel Factory
    companion object {
        fun createFactory(cardScanRepository: CardScanRepository): ViewModelProvider.Factory {
            return CardScanViewModelFactory(cardScanRepository)
        }
    }
}

class CardScanViewModelFactory(
    private val repository: CardScanRepository,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes for CardScanViewModel itself or any supertype such as ViewModel; the cast to
        // T is unchecked.
        if (modelClass.isAssignableFrom(CardScanViewModel::class.java)) {
            return CardScanViewModel(repository) as T
        }

        // A request for any other class fails here.
        throw IllegalArgumentException("Unknown Viewmodel Class")
    }
}
