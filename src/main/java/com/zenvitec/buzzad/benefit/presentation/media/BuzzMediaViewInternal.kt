package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeImage
import com.zenvitec.buzzad.benefit.core.models.CreativeNative
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener

/**
 * The main image of an ad; a click on it goes to the ad's landing page. A video creative is not
 * played (the Covi video player view is not in this build): the view stays empty and the video
 * listener hears an error, so a screen waiting for the video's end moves on.
 */
open class BuzzMediaViewInternal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), MediaContract.View {
    private var presenter: MediaContract.Presenter? = null
    private var campaignInteractor: CampaignInteractor? = null
    private var rewardEventListener: RewardEventListener? = null
    private var nativeAd: NativeAd? = null
    private var scaleX = 1f
    private var scaleY = 1f
    private var videoEventListener: VideoEventListener? = null

    /** Whether a video creative would start by itself; kept for the screens that set it. */
    var isAutoPlayEnabled: Boolean = false

    private val imageView =
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
        }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setPresenter(presenter: MediaContract.Presenter?) {
        this.presenter = presenter
    }

    fun updateCampaignInteractor(campaignInteractor: CampaignInteractor?) {
        this.campaignInteractor = campaignInteractor
    }

    fun updateRewardEventListener(rewardEventListener: RewardEventListener) {
        this.rewardEventListener = rewardEventListener
    }

    fun updateNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
    }

    fun setScaleValue(scaleX: Float, scaleY: Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
    }

    fun setVideoEventListener(videoEventListener: VideoEventListener?) {
        this.videoEventListener = videoEventListener
    }

    fun showCreative(creative: Creative?) {
        if (creative != null && creative.isVideoType) {
            imageView.setImageDrawable(null)
            videoEventListener?.onError(VideoErrorStatus.NOT_PLAYABLE, "Video creatives are not played in this build")
            return
        }
        val imageUrl =
            when (creative) {
                is CreativeNative -> creative.imageUrl
                is CreativeImage -> creative.imageUrl
                else -> null
            }
        if (imageUrl.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
        } else {
            Glide.with(imageView).load(imageUrl).into(imageView)
        }
    }

    /**
     * Called for clicks on the media and on the ad's other clickable views; false drops the click.
     */
    fun onClicked(performClick: Boolean) {
        if (performClick) {
            presenter?.onClicked()
        }
    }
}
