/*
 * Overlays a floating button in a caller-supplied ViewGroup that shows one entry-point item from
 * the controller, with an optional message bubble and tooltip. `show` resolves the target item,
 * inflates the layout once, binds colors, text, image and click listeners, and then starts a timed
 * animation coroutine on the main thread. The lateinit views are set only by `findViews` after
 * inflation, so every binding and animation step depends on `inflateFab` having run first. The
 * animation `job` is shared between `startTooltipLoop`, which replaces it, and `resetAnimations`,
 * which cancels it. Registering as a lifecycle observer lets `onResume` rerun `show` against the
 * remembered ViewGroup.
 */
package com.zenvitec.entrypoint.presentation

import android.graphics.Color
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvitec.buzzad.benefit.R
import com.zenvitec.buzzbenefit.ImageOrLottieView
import com.zenvitec.entrypoint.BuzzEntryPointType
import com.zenvitec.entrypoint.domain.model.EntryPointGroup
import com.zenvitec.entrypoint.domain.model.EntryPointItem
import com.zenvitec.entrypoint.domain.model.FabData
import com.zenvitec.lib.BuzzLog
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BuzzEntryPointFab(
    entryPointGroup: EntryPointGroup,
) : DefaultLifecycleObserver {
    private val entryPointController = EntryPointController(entryPointGroup)
    private val entryPointSession = EntryPointSession(BuzzEntryPointType.FAB)
    /**
     * The main dispatcher keeps every view access in the animation coroutines on the UI thread.
     * SupervisorJob stops one failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * This is held weakly so the FAB does not keep the host ViewGroup alive. `onResume` reads it
     * to show the FAB again, and `hide` clears it.
     */
    private var viewGroupRef: WeakReference<ViewGroup>? = null

    // Root view
    private var layoutFabRoot: View? = null
    /**
     * These are assigned only in `findViews`. Reading any of them before `inflateFab` throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buttonFab: View
    private lateinit var imageViewFab: ImageOrLottieView

    // Tooltip
    private lateinit var layoutFabTooltip: View
    private lateinit var fabTooltipText: TextView
    private lateinit var fabTooltipAnchor: View

    // Message
    private lateinit var layoutFabText: View
    private lateinit var textFabMessage: TextView

    // Animations
    private var job: Job? = null

    /**
     * `animate()` returns at once, so the delays pace the coroutine. The view rises 10px in 100ms,
     * rests until 400ms, and drops back in 100ms. A further 600ms pause makes each bounce take
     * 1000ms, so three bounces take 3000ms.
     */
    private suspend fun animateBounce(view: View) {
        view
            .animate()
            .translationY(-10f)
            .setInterpolator(LinearInterpolator())
            .setDuration(100)
            .start()
        delay(400)
        view
            .animate()
            .translationY(0f)
            .setInterpolator(LinearInterpolator())
            .setDuration(100)
            .start()
        delay(600)
    }

    /**
     * The delay equals the 100ms fade, so the next step in the loop starts only after the tooltip
     * is fully visible.
     */
    private suspend fun showTooltipAnimation() {
        layoutFabTooltip
            .animate()
            .alpha(1f)
            .setDuration(100)
            .start()
        delay(100)
    }

    private suspend fun hideTooltipAnimation() {
        layoutFabTooltip
            .animate()
            .alpha(0f)
            .setDuration(100)
            .start()
        delay(100)
    }

    /**
     * This slides the message in from the 100px offset set in `startTooltipLoop` back to 0 and
     * fades it in. OvershootInterpolator(3f) lets it pass 0 briefly before it settles.
     */
    private suspend fun showTextLayoutAnimation() {
        layoutFabText
            .animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(300)
            .setInterpolator(OvershootInterpolator(3f))
            .start()
        delay(300)
    }

    /**
     * The end action sets the layout to GONE once it has slid out. ViewPropertyAnimator skips end
     * actions on cancel, which is why `resetAnimations` sets GONE itself.
     */
    private suspend fun hideTextLayoutAnimation() {
        layoutFabText
            .animate()
            .translationX(100f)
            .alpha(0f)
            .setDuration(300)
            .withEndAction { hideTextLayout() }
            .start()
        delay(300)
    }

    private fun hideTextLayout() {
        layoutFabText.visibility = View.GONE
    }

    /**
     * The reset runs first so a previous run's job and animators cannot overlap the new one. The
     * timeline with a message is 500 + 300 + 3000 + 300 + 100 + 3000 = 7200ms. Without a message
     * it is 500 + 100 + 3000 = 3600ms.
     */
    private fun startTooltipLoop() {
        resetAnimations()
        // FAB tooltip reset
        layoutFabTooltip.apply {
            alpha = 0f
            visibility = View.VISIBLE
            translationX = 0f
        }

        // Message reset
        layoutFabText.apply {
            alpha = 0f
            visibility = View.VISIBLE
            // The layout is placed 100px to the right and transparent, ready for
            // `showTextLayoutAnimation` to slide it in.
            translationX = 100f
        }

        job =
            scope.launch {
                delay(500)

                // This reads the text set by `bindMessage`. `bindMessage` leaves the text
                // unchanged when the item has no message, so an earlier item's text would still
                // count here.
                val hasMessage = textFabMessage.text.isNullOrEmpty().not()
                if (hasMessage) {
                    showTextLayoutAnimation()
                    delay(3000) // 메시지를 3초간 표시

                    hideTextLayoutAnimation()
                }

                showTooltipAnimation()

                // 3번 bounce
                repeat(3) {
                    animateBounce(layoutFabTooltip)
                }
            }
    }

    /**
     * The job is cancelled before the views are reset so that a pending `delay` ends the coroutine
     * rather than starting new animators on the restored views. This also runs from `hide`.
     */
    private fun resetAnimations() {
        // 저장된 animation job 취소
        job?.cancel()
        job = null

        // FAB tooltip 애니메이션 중지 및 초기 상태로 복원
        layoutFabTooltip.apply {
            animate().cancel()
            alpha = 0f
            translationY = 0f
        }

        // Message 애니메이션 중지 및 초기 상태로 복원
        layoutFabText.apply {
            animate().cancel()
            alpha = 0f
            translationX = 0f
            visibility = View.GONE
        }

        BuzzLog.d(TAG, "All animations stopped and states reset")
    }

    private fun findViews() {
        // requireNotNull throws IllegalArgumentException if the root is unset. `inflateFab` calls
        // this method only after assigning it.
        val root = requireNotNull(layoutFabRoot)
        buttonFab = root.findViewById(R.id.buttonFab)
        imageViewFab = root.findViewById(R.id.imageViewFab)

        // Tooltip
        layoutFabTooltip = root.findViewById(R.id.layoutFabTooltip)
        fabTooltipText = root.findViewById(R.id.fabTooltipText)
        fabTooltipAnchor = root.findViewById(R.id.fabTooltipAnchor)

        // Message
        layoutFabText = root.findViewById(R.id.layoutFabText)
        textFabMessage = root.findViewById(R.id.textFabMessage)
    }

    /**
     * The listeners are replaced on every setup, so each click uses the item from the latest
     * `setupContent`.
     */
    private fun bindClickListeners(entryPoint: EntryPointItem) {
        buttonFab.setOnClickListener {
            onFabClick(entryPoint, it)
        }

        textFabMessage.setOnClickListener {
            onMessageClick(entryPoint, it)
        }
    }

    /**
     * The click is tracked before the controller handles it, and the controller then prepares its
     * next item. The views keep showing this item until `show` runs again.
     */
    private fun onFabClick(
        entryPoint: EntryPointItem,
        view: View,
    ) {
        entryPointSession.trackExternalEntryClick(entryPoint)
        entryPointController.handleClick(
            buttonFab.context,
            entryPoint,
        )
        entryPointController.prepareNextItem()
    }

    private fun onMessageClick(
        entryPoint: EntryPointItem,
        view: View,
    ) {
        entryPointSession.trackExternalEntryClick(entryPoint)
        entryPointController.handleClick(
            textFabMessage.context,
            entryPoint,
        )
        entryPointController.prepareNextItem()
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognised color string. The same
     * tint goes on the text and on the anchor so the bubble and its pointer match. With no
     * tooltip, the earlier text and colors stay.
     */
    private fun bindTooltip(fabData: FabData) {
        fabData.tooltip?.let { tooltipData ->
            fabTooltipText.text = tooltipData.text ?: ""

            tooltipData.textColor?.let { textColor ->
                fabTooltipText.setTextColor(Color.parseColor(textColor))
            }
            tooltipData.backgroundColor?.let { backgroundColor ->
                val tint = ColorStateList.valueOf(Color.parseColor(backgroundColor))
                ViewCompat.setBackgroundTintList(fabTooltipText, tint)
                ViewCompat.setBackgroundTintList(fabTooltipAnchor, tint)
            }
        }
    }

    private fun bindMessage(fabData: FabData) {
        fabData.message?.let { message ->
            textFabMessage.text = message.text ?: ""

            message.textColor?.let {
                textFabMessage.setTextColor(Color.parseColor(it))
            }
            // The background tint is applied to the `layoutFabText` container, not to the
            // TextView.
            message.backgroundColor?.let {
                ViewCompat.setBackgroundTintList(layoutFabText, ColorStateList.valueOf(Color.parseColor(it)))
            }
        }
    }

    private fun loadImage(entryPoint: EntryPointItem) {
        imageViewFab.setUrl(entryPoint.imageUrl, R.drawable.buzz_entry_point_fab_empty)
    }

    /**
     * The method returns early if `convertToFabData` yields null, which skips binding, animation
     * and view tracking. The root has already been made visible by then. The message must be bound
     * before `startTooltipLoop` because the loop reads its text, and the view is tracked only
     * after all content is set.
     */
    private fun setupContent(entryPoint: EntryPointItem) {
        BuzzLog.d(
            TAG,
            "Setting up FAB content with data: message=${entryPoint.convertToFabData()?.message}, " +
                "tooltip=${entryPoint.convertToFabData()?.tooltip}",
        )

        with(entryPoint.convertToFabData()) {
            if (this == null) return

            bindMessage(this)
            bindTooltip(this)
            bindClickListeners(entryPoint)
            loadImage(entryPoint)
            startTooltipLoop()
            entryPointSession.trackExternalEntryView(entryPoint)
        }
    }

    /**
     * This is true only while the inflated root still has a parent. `hide` sets the root to GONE
     * but leaves it in its parent.
     */
    private fun isAttached(): Boolean = layoutFabRoot != null && layoutFabRoot?.parent != null

    /**
     * The layout is inflated with attachToRoot false, so `inflate` returns the inflated root
     * rather than the parent and it can be stored. `addView` then attaches it. A second call while
     * still attached returns early, so the layout is never added twice.
     */
    private fun inflateFab(view: ViewGroup) {
        // viewGroup에 이미 FAB이 추가되어 있는지 확인
        if (isAttached()) {
            BuzzLog.d(TAG, "BuzzEntryPointFab already added")
            return
        }

        val root =
            LayoutInflater.from(view.context).inflate(
                R.layout.buzz_entry_point_fab_default,
                view,
                false,
            )
        view.addView(root)
        layoutFabRoot = root

        findViews()
    }

    private fun resolveTargetItem(): EntryPointItem? {
        val targetItem = entryPointController.getTargetEntryPointItem()
        if (targetItem == null) {
            BuzzLog.d(
                TAG,
                "Unable to show: $TAG targetEntryPoint is null",
            )
            return null
        }
        return targetItem
    }

    /**
     * Bind this FAB to the given [LifecycleOwner].
     */
    fun bind(lifecycleOwner: LifecycleOwner) {
        // LifecycleRegistry ignores an observer that is already registered, so repeated `show`
        // calls register this object only once.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Unbind this FAB from the given [LifecycleOwner].
     */
    fun unbind(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    /**
     * Show FAB layout on ViewGroup.
     *
     * @param lifecycleOwner LifecycleOwner instance to bind the FAB to.
     *
     * @param viewGroup ViewGroup instance to show the FAB on.
     */
    fun show(
        lifecycleOwner: LifecycleOwner,
        viewGroup: ViewGroup,
    ) {
        viewGroupRef = WeakReference(viewGroup)
        // The session is managed before the target check, so it runs even when there is no item
        // and nothing is shown.
        entryPointSession.manageSession(viewGroup.context, viewGroup)

        val targetItem = resolveTargetItem() ?: return

        inflateFab(viewGroup)
        // The root may still be GONE from an earlier `hide`, because `inflateFab` returns early
        // when the root is already attached.
        layoutFabRoot?.visibility = View.VISIBLE

        setupContent(targetItem)

        bind(lifecycleOwner)

        BuzzLog.d(TAG, "BuzzEntryPointFab show completed")
    }

    /**
     * Hides the FAB layout and cleans up resources.
     *
     * This method:
     * 1. Unbinds this FAB from the root view's LifecycleOwner
     * 2. Stops all running animations
     * 3. Resets the animated view properties to their initial state
     * 4. Hides the layout
     * 5. Clears the ViewGroup reference
     */
    fun hide() {
        if (!isAttached()) {
            BuzzLog.d(TAG, "BuzzEntryPointFab already removed")
            return
        }

        // Unbind only this class's LifecycleOwner
        val owner = (layoutFabRoot?.context as? LifecycleOwner)
        if (owner != null) {
            unbind(owner)
        }

        // Stop all animations
        resetAnimations()

        // Reset visibility to initial state
        layoutFabRoot?.visibility = View.GONE

        // Clear view references
        viewGroupRef?.clear()
        // With the reference gone, `onResume` finds no ViewGroup and does not show the FAB again.
        viewGroupRef = null

        BuzzLog.d(TAG, "BuzzEntryPointFab hide")
    }

    // DefaultLifecycleObserver methods
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Re-display while still attached to the remembered ViewGroup
        val viewGroup = viewGroupRef?.get()
        // Because `show` runs again here, each resume re-resolves the target item, rebinds the
        // content, restarts the animation and tracks another view.
        if (isAttached() && viewGroup != null) {
            show(owner, viewGroup)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    companion object {
        private const val TAG = "BuzzEntryPointFab"
    }
}
