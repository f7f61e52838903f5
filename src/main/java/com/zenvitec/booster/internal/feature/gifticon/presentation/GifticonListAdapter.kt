/*
 * RecyclerView adapter that renders gifticons as cards styled by their state and by a brand colour
 * theme. The owner calls the two-argument submitList, which stores the theme first and then hands
 * the list to ListAdapter. The DiffUtil callback matches rows by id and rebinds them when equals
 * reports a change. Each GifticonViewHolder keeps its bound gifticon so a row click can pass it to
 * onClickIdleItem. bind recolours every view on each call because holders are reused across
 * states.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstItemGifticonBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon

internal class GifticonListAdapter(private val onClickIdleItem: (gifticon: Gifticon) -> Unit) :
    ListAdapter<Gifticon, GifticonListAdapter.GifticonViewHolder>(diffUtil) {
    companion object {
        /**
         * Rows with the same id are treated as the same item. A matched row is rebound only when
         * Gifticon.equals differs, for example when the same id moves from Idle to Published.
         */
        private val diffUtil =
            object : DiffUtil.ItemCallback<Gifticon>() {
                override fun areItemsTheSame(
                    oldItem: Gifticon,
                    newItem: Gifticon,
                ): Boolean = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: Gifticon,
                    newItem: Gifticon,
                ): Boolean = oldItem == newItem
            }
    }

    /**
     * Used until the first two-argument submitList; bind reads this field for every row.
     */
    private var brandColorTheme: BrandColorTheme = BuzzBoosterConfig.Default.brandColorTheme

    fun submitList(
        list: List<Gifticon>?,
        brandColorTheme: BrandColorTheme,
    ) {
        // The theme is stored before the diff runs, so rows bound from this submission use the new
        // colours. Rows whose contents compare equal are not rebound, so changing only the theme
        // leaves visible rows in the old colours.
        this.brandColorTheme = brandColorTheme
        super.submitList(list)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): GifticonViewHolder =
        GifticonViewHolder(
            BstItemGifticonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

    override fun onBindViewHolder(
        holder: GifticonViewHolder,
        position: Int,
    ) {
        // ListAdapter items are typed non-null here; the assertion only narrows the type.
        holder.bind(getItem(position)!!)
    }

    inner class GifticonViewHolder(private val binding: BstItemGifticonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind, so a click before binding does nothing.
         */
        private var gifticon: Gifticon? = null

        init {
            // Set once when the holder is created; bind only changes the colours and text after
            // that.
            binding.root.setBackgroundResource(R.drawable.bst_shape_rect_border)
            binding.root.setOnClickListener(::onItemClick)
        }

        private fun onItemClick(view: View) {
            // Forwards the bound gifticon to onClickIdleItem whatever its state, because no state
            // check is made here.
            gifticon?.let(onClickIdleItem)
        }

        private fun applyBackgroundColor(
            cardView: CardView,
            color: Int,
        ) {
            // Requires the card background to be a GradientDrawable; any other type throws
            // ClassCastException. mutate gives this card its own drawable state, so recolouring
            // one row does not change other cards that share the resource.
            cardView.background.let { background ->
                val shapeDrawable = background as GradientDrawable
                shapeDrawable.mutate()
                shapeDrawable.setColor(color)
            }
        }

        private fun applyStrokeColor(
            cardView: CardView,
            color: Int,
        ) {
            cardView.background.let { background ->
                val shapeDrawable = background as GradientDrawable
                shapeDrawable.mutate()
                // Same cast and mutate as the fill. The width of 2 is in pixels, because setStroke
                // takes pixels, not dp.
                shapeDrawable.setStroke(2, color)
            }
        }

        /**
         * Every state branch sets the same views: tag text, tag card, title, date, icon, tint,
         * divider, card stroke and fill, and icon label. Because a reused holder gets everything
         * reset, nothing from its previous state carries over.
         */
        fun bind(gifticon: Gifticon) {
            this.gifticon = gifticon
            binding.titleTextView.text = gifticon.title

            // Resolved through the row's context on every bind, so the colours follow the theme
            // stored at the time of binding.
            val primaryColor = brandColorTheme.getPrimaryColor(binding.root.context)
            val brandThemeSubBgColor = brandColorTheme.getSecondaryVariantColor(binding.root.context)
            val brandThemeDefaultTextColor = ContextCompat.getColor(binding.root.context, R.color.bst_text_default)
            val brandThemeSupportiveTextColor = ContextCompat.getColor(binding.root.context, R.color.bst_text_supportive)
            val brandThemeSubtleColor = ContextCompat.getColor(binding.root.context, R.color.bst_background_subtle)
            val brandThemeSubtleTextColor = ContextCompat.getColor(binding.root.context, R.color.bst_text_subtle)
            // Uses the same colour resource as the subtle background above.
            val brandThemeDividerColor = ContextCompat.getColor(binding.root.context, R.color.bst_background_subtle)
            val brandThemeDefaultColor = ContextCompat.getColor(binding.root.context, R.color.bst_background_default)
            val resources = binding.root.resources
            // Recycled holders may still carry the canceled state's dimmed icon
            binding.iconImageView.alpha = 1f
            when (val state = gifticon.state) {
                is Gifticon.State.Published -> {
                    // Downloaded gifticon: the card gets a primary-colour border on the default
                    // background, and the date is formatted with the expiry-date string.
                    binding.tagTextView.setText(R.string.bst_gifticon_tag_published)
                    binding.tagTextView.setTextColor(primaryColor)
                    binding.tagView.setCardBackgroundColor(brandThemeSubBgColor)
                    binding.titleTextView.setTextColor(brandThemeDefaultTextColor)
                    binding.limitDateTextView.text =
                        resources.getString(R.string.bst_gifticon_expired_date, gifticon.date)
                    binding.limitDateTextView.setTextColor(brandThemeSupportiveTextColor)

                    binding.iconImageView.setImageResource(R.drawable.bst_ic_barcode)
                    ImageViewCompat.setImageTintList(
                        binding.iconImageView,
                        ColorStateList.valueOf(brandThemeSubtleTextColor),
                    )

                    binding.dividerView.setBackgroundColor(brandThemeDividerColor)

                    applyStrokeColor(binding.rootView, primaryColor)
                    applyBackgroundColor(binding.rootView, brandThemeDefaultColor)

                    binding.iconTextView.setText(R.string.bst_gifticon_show)
                    binding.iconTextView.setTextColor(brandThemeSubtleTextColor)
                }
                is Gifticon.State.Idle -> {
                    // Idle gifticon: no border, and the card is filled with the theme's secondary
                    // variant. The arrow icon and its label use the primary colour, and the date
                    // is formatted with the publishable-date string.
                    binding.tagTextView.setText(R.string.bst_gifticon_tag_idle)
                    binding.tagTextView.setTextColor(primaryColor)
                    binding.tagView.setCardBackgroundColor(brandThemeDefaultColor)
                    binding.titleTextView.setTextColor(brandThemeDefaultTextColor)

                    binding.limitDateTextView.setTextColor(brandThemeSupportiveTextColor)
                    binding.limitDateTextView.text =
                        resources.getString(R.string.bst_gifticon_publishable_date, gifticon.date)

                    binding.iconImageView.setImageResource(R.drawable.bst_ic_arrow_down)
                    ImageViewCompat.setImageTintList(
                        binding.iconImageView,
                        ColorStateList.valueOf(primaryColor),
                    )

                    binding.dividerView.setBackgroundColor(brandThemeDefaultColor)

                    applyStrokeColor(binding.rootView, Color.TRANSPARENT)
                    applyBackgroundColor(binding.rootView, brandThemeSubBgColor)

                    binding.iconTextView.setText(R.string.bst_gifticon_publish)
                    binding.iconTextView.setTextColor(primaryColor)
                }
                is Gifticon.State.Used -> {
                    // Used gifticon: everything is muted to the supportive text colour on the
                    // subtle background. The date is shown raw, without a format string.
                    binding.tagTextView.setText(R.string.bst_gifticon_tag_used)
                    binding.tagTextView.setTextColor(brandThemeSupportiveTextColor)
                    binding.tagView.setCardBackgroundColor(Color.WHITE)
                    binding.titleTextView.setTextColor(brandThemeSupportiveTextColor)
                    binding.limitDateTextView.setTextColor(brandThemeSupportiveTextColor)
                    binding.limitDateTextView.text = gifticon.date

                    binding.iconImageView.setImageResource(R.drawable.bst_ic_check)
                    ImageViewCompat.setImageTintList(
                        binding.iconImageView,
                        ColorStateList.valueOf(brandThemeSupportiveTextColor),
                    )

                    binding.dividerView.setBackgroundColor(brandThemeDefaultColor)

                    applyStrokeColor(binding.rootView, Color.TRANSPARENT)
                    applyBackgroundColor(binding.rootView, brandThemeSubtleColor)

                    binding.iconTextView.setText(R.string.bst_gifticon_used)
                    binding.iconTextView.setTextColor(brandThemeSupportiveTextColor)
                }
                is Gifticon.State.Expired -> {
                    // Expired gifticon: muted like Used, but the date is formatted with the
                    // expiry-date string and the icon is the barcode.
                    binding.tagTextView.setText(R.string.bst_gifticon_tag_expired)
                    binding.tagTextView.setTextColor(brandThemeSupportiveTextColor)
                    binding.tagView.setCardBackgroundColor(Color.WHITE)
                    binding.titleTextView.setTextColor(brandThemeSupportiveTextColor)
                    binding.limitDateTextView.setTextColor(brandThemeSupportiveTextColor)
                    binding.limitDateTextView.text =
                        resources.getString(R.string.bst_gifticon_expired_date, gifticon.date)

                    binding.iconImageView.setImageResource(R.drawable.bst_ic_barcode)
                    ImageViewCompat.setImageTintList(
                        binding.iconImageView,
                        ColorStateList.valueOf(brandThemeSupportiveTextColor),
                    )

                    binding.dividerView.setBackgroundColor(brandThemeDefaultColor)

                    applyStrokeColor(binding.rootView, Color.TRANSPARENT)
                    applyBackgroundColor(binding.rootView, brandThemeSubtleColor)

                    binding.iconTextView.setText(R.string.bst_gifticon_expired)
                    binding.iconTextView.setTextColor(brandThemeSupportiveTextColor)
                }
                is Gifticon.State.Canceled -> {
                    // Canceled gifticon: muted, with the raw date and a barcode icon.
                    binding.tagTextView.setText(R.string.bst_gifticon_tag_canceled)
                    binding.tagTextView.setTextColor(brandThemeSupportiveTextColor)
                    binding.tagView.setCardBackgroundColor(Color.WHITE)
                    binding.titleTextView.setTextColor(brandThemeSupportiveTextColor)
                    binding.limitDateTextView.setTextColor(brandThemeSupportiveTextColor)
                    binding.limitDateTextView.text = gifticon.date

                    binding.iconImageView.setImageResource(R.drawable.bst_ic_barcode)
                    // Dims the icon to 30% opacity; the reset to 1f at the top of bind undoes this
                    // when the holder later shows another state.
                    binding.iconImageView.alpha = 0.3f
                    ImageViewCompat.setImageTintList(
                        binding.iconImageView,
                        ColorStateList.valueOf(brandThemeSupportiveTextColor),
                    )

                    binding.dividerView.setBackgroundColor(brandThemeDefaultColor)

                    applyStrokeColor(binding.rootView, Color.TRANSPARENT)
                    applyBackgroundColor(binding.rootView, brandThemeSubtleColor)

                    binding.iconTextView.setText(R.string.bst_gifticon_canceled)
                    binding.iconTextView.setTextColor(brandThemeSupportiveTextColor)
                }
            }
        }
    }
}
