/*
 * Draws one square day cell of a calendar grid. At construction it inflates its layout, reads four
 * text colors once and gets its image loader by injection. A caller then binds a date, a header or
 * plain text, and can add an icon, a bottom label and a fill or stroke highlight. Several of these
 * calls set the day text color, so the last call made decides it, and the order of calls fixes how
 * the cell looks. setSize scales the cell, the icon and both text sizes from one pixel value.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstItemCalendarCellBinding
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

class CalendarCell @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val layoutInflater: LayoutInflater
    /**
     * The inject call in init fills this, so it is ready once the constructor returns; only
     * addIcon with a non-empty URL reads it.
     */
    internal lateinit var imageLoader: ImageLoader

    private val binding: BstItemCalendarCellBinding

    private val overlayTextColor: Int
    private val disabledTextColor: Int
    private val defaultTextColor: Int
    private val supportiveTextColor: Int

    init {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = BstItemCalendarCellBinding.inflate(layoutInflater, this, true)

        overlayTextColor = ContextCompat.getColor(context, R.color.bst_text_overlay)
        disabledTextColor = ContextCompat.getColor(context, R.color.bst_text_disabled)
        defaultTextColor = ContextCompat.getColor(context, R.color.bst_text_default)
        supportiveTextColor = ContextCompat.getColor(context, R.color.bst_text_supportive)

        BuzzBooster.buzzBoosterComponent.inject(this)

        // The highlight methods cast this background to GradientDrawable, so this resource has to
        // stay a shape drawable or those casts throw ClassCastException.
        binding.cellLayout.setBackgroundResource(R.drawable.bst_shape_rect_border)
    }

    fun bindCalendarDate(
        calendarDate: CalendarDate,
        startDate: CalendarDate,
        endDate: CalendarDate?
    ) {
        val day = calendarDate.day
        binding.dayTextView.text = day.toString()

        // A null endDate means there is no upper bound, so only dates before startDate are greyed
        // out.
        if (calendarDate.isOutOfRange(startDate, endDate)) {
            binding.dayTextView.setTextColor(disabledTextColor)
        } else {
            binding.dayTextView.setTextColor(defaultTextColor)
        }
    }

    private fun CalendarDate.isOutOfRange(startDate: CalendarDate, endDate: CalendarDate?): Boolean {
        return (endDate != null && this.isAfterOf(endDate)) || this.isBeforeOf(startDate)
    }

    fun bindCalendarHeader() {
        binding.dayTextView.setTextColor(supportiveTextColor)
    }

    fun bindText(text: String) {
        binding.dayTextView.text = text
        binding.dayTextView.setTextColor(disabledTextColor)
    }

    /**
     * Replaces the day number with an icon by hiding the text; a null or empty URL shows the
     * bundled point drawable and skips loading.
     */
    fun addIcon(highlightIconUrl: String?) {
        binding.highlightIconImageView.visibility = View.VISIBLE
        binding.dayTextView.visibility = View.GONE
        if (highlightIconUrl.isNullOrEmpty()) {
            binding.highlightIconImageView.setImageResource(R.drawable.bst_ic_point)
        } else {
            imageLoader.loadImage(binding.highlightIconImageView, highlightIconUrl)
        }
    }

    fun addBottomText(text: String, textColor: Int) {
        binding.bottomTextView.text = text
        binding.bottomTextView.setTextColor(textColor)
    }

    fun highlightBackground(color: Int) {
        val drawable = binding.cellLayout.background
        (drawable as GradientDrawable).apply {
            // mutate() gives this view its own drawable state; without it, the color change could
            // show on other cells built from the same resource.
            mutate()
            setColor(color)
        }
        binding.dayTextView.setTextColor(overlayTextColor)
    }

    fun highlightStroke(color: Int) {
        val drawable = binding.cellLayout.background
        (drawable as GradientDrawable).apply {
            mutate()
            setStroke(3, color)
        }
        // The day number takes the stroke color, which replaces any color set earlier by
        // bindCalendarDate.
        binding.dayTextView.setTextColor(color)
    }

    fun setSize(size: Int) {
        binding.cellLayout.layoutParams = binding.cellLayout.layoutParams.apply { width = size; height = size }

        // For example, size 90 gives a 60 px icon, 36 px day text and 22.5 px bottom text.
        val iconSize = (size / 1.5).toInt()
        binding.highlightIconImageView.layoutParams = binding.highlightIconImageView.layoutParams.apply {
            width = iconSize
            height = iconSize
        }

        binding.dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat() / 2.5f)
        binding.bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat() / 4f)
    }

    companion object
}
