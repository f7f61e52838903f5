/*
 * Shows a calendar as a horizontally paged list of months, with previous and next buttons, a month
 * title, two legend swatches and two description texts. renderView is the entry point and runs its
 * steps in a fixed order: the title, the legend colors, the descriptions, then setupCalendarList,
 * and last updateMonthButtons. setupCalendarList builds the months from the start date to the end
 * date (or to today), installs the adapter and scrolls to today's month. updateMonthButtons runs
 * last because it needs the adapter already set. After that, a scroll listener keeps the title and
 * the button tints in step with the page the user settles on.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.util.AttributeSet
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCalendarSequenceViewBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDescription

class CalendarSequenceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding: BstCalendarSequenceViewBinding

    private val backgroundColor: Int

    init {
        binding = BstCalendarSequenceViewBinding.inflate(LayoutInflater.from(context), this, true)
        backgroundColor = ContextCompat.getColor(context, R.color.bst_background_default)

        // snap helper attached to the month list
        PagerSnapHelper().attachToRecyclerView(binding.calendarRecyclerView)
        // Horizontal scrolling together with the snap helper makes each full-width month item act
        // as a page.
        binding.calendarRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Lists one Calendar copy per month from startDate to endDate, or to today when endDate is
     * null, changing only month and year. Months are counted as year * 12 + month, so an index
     * with remainder 0 stands for December of the year before. For example, start 10/11 and end
     * 11/2 give indices 131 to 134. These yield 10/11, then 10/12 (132 % 12 == 0, year 132 / 12 -
     * 1), then 11/1 and 11/2. If the end comes before the start, the range is empty and so is the
     * list.
     */
    private fun buildMonths(calendar: Calendar): List<Calendar> {
        // end of continuous calendar months
        val endDate = calendar.endDate ?: calendar.today

        val months = mutableListOf<Calendar>()

        val start = calendar.startDate.year * 12 + calendar.startDate.month
        val end = endDate.year * 12 + endDate.month
        for (monthIndex in start..end) {
            val currentMonth = monthIndex % 12
            val currentYear = if (currentMonth == 0) {
                monthIndex / 12 - 1
            } else {
                monthIndex / 12
            }
            months.add(
                calendar.copy(
                    month = if (currentMonth == 0) 12 else currentMonth,
                    year = currentYear,
                ),
            )
        }
        return months
    }

    /**
     * Paints both legend swatches with the primary color. The today swatch gets only a colored
     * border around the default background, while the attendance swatch is both filled and
     * bordered.
     */
    private fun updateLegendColors(color: Int) {
        // today legend view
        val todayDrawable = binding.todayLegendView.background
        (todayDrawable as GradientDrawable).apply {
            setStroke(3, color)
            setColor(backgroundColor)
        }

        val attendanceDrawable = binding.attendanceLegendView.background
        (attendanceDrawable as GradientDrawable).apply {
            setColor(color)
            setStroke(3, color)
        }
    }

    private fun getMonthOffset(calendar: Calendar): Int {
        // This is today's index in buildMonths, capped at the last month. For example, start year
        // 10 month 11 and today year 11 month 2 gives 12 + 2 - 11 = 3, for the months 11, 12, 1, 2.
        val endDate = calendar.endDate ?: calendar.today
        // This equals the number of months buildMonths produces minus one, which is the last valid
        // position.
        val lastOffset = 12 * (endDate.year - calendar.startDate.year) + endDate.month - calendar.startDate.month
        return minOf(
            12 * (calendar.today.year - calendar.startDate.year) + calendar.today.month - calendar.startDate.month,
            lastOffset,
        )
    }

    /**
     * With one page visible, the first visible position is the current page, so this moves one
     * page back; at position 0 it does nothing.
     */
    private fun scrollToPreviousMonth(view: View) {
        val linearLayoutManager = binding.calendarRecyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()

        if (firstVisibleItemPosition == 0) {
            return
        }

        binding.calendarRecyclerView.smoothScrollToPosition(firstVisibleItemPosition - 1)
    }

    private fun scrollToNextMonth(view: View) {
        val linearLayoutManager = binding.calendarRecyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

        val adapter = binding.calendarRecyclerView.adapter
        // Stops at the last page; when no adapter is set, the scroll is still requested.
        if (adapter != null && lastVisibleItemPosition == adapter.itemCount - 1) {
            return
        }

        binding.calendarRecyclerView.smoothScrollToPosition(lastVisibleItemPosition + 1)
    }

    private fun bindDescriptions(
        descriptions: CalendarDescription,
        trailingDescriptionColor: Int,
    ) {
        binding.leadingDescriptionTextView.text = descriptions.leadingText
        binding.trailingDescriptionTextView.text = descriptions.trailingText
        // renderView passes the primary color here, so the trailing text matches the legend.
        binding.trailingDescriptionTextView.setTextColor(trailingDescriptionColor)
    }

    private fun setupCalendarList(
        calendar: Calendar,
        primaryColor: Int,
        secondPrimaryColor: Int,
    ) {
        val months = buildMonths(calendar)
        // A single month needs no paging, so both buttons are hidden.
        if (months.size == 1) {
            binding.previousMonthButton.visibility = View.GONE
            binding.nextMonthButton.visibility = View.GONE
        }

        val adapter = CalendarSequenceAdapter(primaryColor, secondPrimaryColor)
        binding.calendarRecyclerView.adapter = adapter
        adapter.submitList(months)
        // Opens on today's month, or on the last month if today is past the end.
        binding.calendarRecyclerView.scrollToPosition(getMonthOffset(calendar))

        // The listener acts only once a scroll settles. It then reads the first visible page to
        // set the title and tints each button grey at its end of the list or primary elsewhere;
        // months is the list built in this call.
        binding.calendarRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }

                val linearLayoutManager =
                    binding.calendarRecyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItemPosition =
                    linearLayoutManager.findFirstVisibleItemPosition()

                // NO_POSITION means no item is visible. Indexing months with it would throw.
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return
                }

                binding.monthTextView.text = context.getString(
                    R.string.bst_calendar_month_format,
                    months[firstVisibleItemPosition].month.toString(),
                )

                if (firstVisibleItemPosition == 0) {
                    binding.previousMonthButton.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.bst_text_disabled,
                        ),
                    )
                } else {
                    binding.previousMonthButton.setColorFilter(primaryColor)
                }

                if (firstVisibleItemPosition == months.size - 1) {
                    binding.nextMonthButton.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.bst_text_disabled,
                        ),
                    )
                } else {
                    binding.nextMonthButton.setColorFilter(primaryColor)
                }
            }
        })
    }

    /**
     * Sets the starting tints from today's offset, because the scroll listener only runs after a
     * scroll settles, and wires the buttons to the scroll helpers. It must run after
     * setupCalendarList so that the adapter's itemCount matches the months list.
     */
    private fun updateMonthButtons(
        primaryColor: Int,
        calendar: Calendar,
    ) {
        if (getMonthOffset(calendar) != 0) {
            binding.previousMonthButton.setColorFilter(primaryColor)
        } else {
            binding.previousMonthButton.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.bst_text_disabled,
                ),
            )
        }

        binding.previousMonthButton.setOnClickListener {
            scrollToPreviousMonth(it)
        }

        val adapter = binding.calendarRecyclerView.adapter
        if (adapter != null) {
            if (getMonthOffset(calendar) == adapter.itemCount - 1) {
                binding.nextMonthButton.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.bst_text_disabled,
                    ),
                )
            } else {
                binding.nextMonthButton.setColorFilter(primaryColor)
            }
        } else {
            binding.nextMonthButton.setColorFilter(primaryColor)
        }
        binding.nextMonthButton.setOnClickListener {
            scrollToNextMonth(it)
        }
    }

    /**
     * Sets the first title from calendar.month; after that, the scroll listener replaces it with
     * the month of the page in view.
     */
    private fun showMonthText(month: Int) {
        binding.monthTextView.text = context.getString(R.string.bst_calendar_month_format, month.toString())
    }

    fun renderView(
        calendar: Calendar,
        primaryColor: Int,
        secondPrimaryColor: Int,
    ) {
        showMonthText(calendar.month)
        updateLegendColors(primaryColor)
        bindDescriptions(calendar.calendarDescription, primaryColor)
        setupCalendarList(calendar, primaryColor, secondPrimaryColor)
        updateMonthButtons(primaryColor, calendar)
    }

    companion object
}
