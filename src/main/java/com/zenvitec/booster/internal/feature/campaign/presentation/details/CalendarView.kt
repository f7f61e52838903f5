/*
 * Draws a month-style calendar into a grid: a row of day-name headers, then one cell per body date
 * padded to 42 date cells, then styling for today, highlighted dates, special reward dates and
 * participated dates. renderView is the only public entry, and it rebuilds the grid from a
 * Calendar and two brand colors. addCalendarBody fills cellMap, which maps each date to its cell,
 * and every later styling step looks cells up there, so it must run first. Dates that have no cell
 * are passed over by the safe calls.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zenvitec.booster.R
import com.zenvitec.booster.databinding.BstCalendarViewBinding
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.SpecialRewardDate

internal class CalendarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val binding: BstCalendarViewBinding =
        BstCalendarViewBinding.inflate(inflater, this, true)
    /**
     * Filled by addCalendarBody and read by every styling step. It is not cleared between renders,
     * so each entry is replaced only when the same date is rendered again.
     */
    private val cellMap = mutableMapOf<CalendarDate, CalendarCell>()
    /**
     * Computed once at construction, so a change in display width after that does not resize the
     * cells.
     */
    private val cellSize = getCellSize()

    private fun getCellSize(): Int {
        // Uses the system display width in pixels, not this view's width. Integer division
        // applies, so a 1080 px wide screen gives 1080 / 11 = 98 px per cell.
        val screenSize = Resources.getSystem().displayMetrics.widthPixels

        return screenSize / 11
    }

    private fun initGridLayout() {
        val rowCount = 7
        // Set at the end of addCalendarBody, after every header and date cell has been added.
        binding.gridLayout.rowCount = rowCount
    }

    private fun renderCalendar(calendar: Calendar, primaryColor: Int, secondPrimaryColor: Int) {
        // Removes the previous render's cells so repeated calls do not stack grids.
        binding.gridLayout.removeAllViews()

        addDayHeaders(calendar.getDayOfWeek(resources))
        addCalendarBody(
            calendar.body,
            startDate = calendar.startDate,
            endDate = calendar.endDate,
        )
        // The styling steps run in this order, and later calls land last on a shared cell. When
        // today is also highlighted, addHighlightedDates restyles today's stroke and text in
        // secondPrimaryColor after this call. A reward on today then adds its label in
        // primaryColor.
        highlightToday(calendar.today, primaryColor)
        addHighlightedDates(
            calendar.secondHighlightedDate,
            calendar.today,
            primaryColor,
            secondPrimaryColor,
            calendar.highlightIconUrl,
            calendar.endDate,
        )
        addSpecialRewardDates(
            calendar.specialRewardDates,
            primaryColor,
            calendar.today,
            calendar.endDate
        )
        // Receives secondHighlightedDate as the list that decides which participated dates get
        // secondPrimaryColor.
        highlightParticipatedDates(
            calendar.firstHighlightedDate,
            calendar.secondHighlightedDate,
            primaryColor,
            secondPrimaryColor,
        )
    }

    private fun highlightToday(today: CalendarDate, color: Int) {
        val todayText = resources.getString(R.string.bst_calendar_today_text)
        // If today falls outside the grid, cellMap has no entry and both calls do nothing.
        cellMap[today]?.addBottomText(todayText, color)
        cellMap[today]?.highlightStroke(color)
    }

    private fun addDayHeaders(headers: List<String>) {
        headers.forEach {
            val cell = CalendarCell(context)
            cell.bindText(it)
            cell.setSize(cellSize)
            cell.bindCalendarHeader()
            binding.gridLayout.addView(cell)
        }
    }

    private fun addSpecialRewardDates(
        specialRewardDates: List<SpecialRewardDate>?,
        primaryColor: Int,
        today: CalendarDate,
        endDate: CalendarDate?
    ) {
        // A null or empty list draws nothing.
        if (specialRewardDates.isNullOrEmpty()) return
        specialRewardDates.forEach {
            // With a non-null endDate, any reward date that isAfterOf reports as after it is
            // skipped. A null endDate applies no cutoff.
            if (endDate != null && it.date.isAfterOf(endDate)) return@forEach
            cellMap[it.date]?.addIcon(it.iconUrl)
            // Labels use the supportive text color, except the label on today, which uses
            // primaryColor to match today's highlight.
            if (it.date != today) {
                cellMap[it.date]?.addBottomText(
                    it.label,
                    ContextCompat.getColor(context, R.color.bst_text_supportive)
                )
            } else {
                cellMap[it.date]?.run {
                    addBottomText(it.label, primaryColor)
                }
            }
        }
    }

    private fun addHighlightedDates(
        highlightDates: List<CalendarDate>,
        today: CalendarDate,
        primaryColor: Int,
        secondPrimaryColor: Int,
        highlightIconUrl: String,
        endDate: CalendarDate?,
    ) {
        highlightDates.forEach {
            // Same endDate cutoff as addSpecialRewardDates.
            if (endDate != null && it.isAfterOf(endDate)) return@forEach

            cellMap[it]?.addIcon(highlightIconUrl)

            if (it != today) {
                // An alpha of 50 out of 255 leaves the stroke at about 20% opacity of
                // primaryColor, so highlights other than today's are fainter.
                val strokeColor = ColorUtils.setAlphaComponent(primaryColor, 50)
                cellMap[it]?.highlightStroke(strokeColor)
            } else {
                // Today in this list gets secondPrimaryColor for both stroke and label, applied
                // after highlightToday's primaryColor stroke and text.
                val todayText = resources.getString(R.string.bst_calendar_today_text)
                cellMap[today]?.highlightStroke(secondPrimaryColor)
                cellMap[today]?.addBottomText(todayText, secondPrimaryColor)
            }
        }
    }

    private fun addCalendarBody(
        body: List<CalendarDate>,
        startDate: CalendarDate,
        endDate: CalendarDate?,
    ) {
        // Each body date gets a cell bound with the campaign startDate and endDate and is
        // registered in cellMap. Grid position follows list order.
        body.forEach {
            val cell = CalendarCell(context)
            cell.bindCalendarDate(
                calendarDate = it,
                startDate = startDate,
                endDate = endDate,
            )
            cell.setSize(cellSize)
            binding.gridLayout.addView(cell)
            cellMap[it] = cell
        }

        // Fill the remaining cells of the 6-week grid with the dates following the body
        var calendarDate = body.last().nextDate()
        // body.last() needs a non-empty body, or it throws. For example, 35 body dates leave 42 -
        // 35 = 7 trailing cells, dated from the day after the last body date onward. With 42 or
        // more body dates, repeat runs zero times.
        repeat(42 - body.size) {
            val cell = CalendarCell(context)
            cell.bindCalendarDate(
                calendarDate = calendarDate,
                startDate = startDate,
                endDate = endDate,
            )
            cell.setSize(cellSize)
            binding.gridLayout.addView(cell)
            cellMap[calendarDate] = cell
            calendarDate = calendarDate.nextDate()
        }
        initGridLayout()
    }

    private fun highlightParticipatedDates(
        participatedInDate: List<CalendarDate>,
        specialRewardDates: List<CalendarDate>,
        primaryColor: Int,
        secondPrimaryColor: Int,
    ) {
        participatedInDate.forEach {
            // A participated date that also appears in the second list gets a secondPrimaryColor
            // background, and every other one gets primaryColor. contains scans the list once for
            // each date.
            if (specialRewardDates.contains(it)) {
                cellMap[it]?.highlightBackground(secondPrimaryColor)
            } else {
                cellMap[it]?.highlightBackground(primaryColor)
            }
        }
    }

    /**
     * The two colors drive all highlight styling in the grid.
     */
    fun renderView(
        calendar: Calendar,
        primaryColor: Int,
        secondPrimaryColor: Int
    ) {
        renderCalendar(calendar, primaryColor, secondPrimaryColor)
    }
}
