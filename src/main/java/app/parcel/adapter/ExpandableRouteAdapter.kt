/*
 * Fills a list of route steps, one row per RouteItem, with location, date and time, status, a
 * status text whose phone-number matches are coloured, and an icon chosen by the row's position.
 * Every row root uses this adapter as its click listener, and a click shows or hides the row's
 * slide panel and swaps its arrow. The adapter remembers the root of the last bound isFirst row so
 * openExpandedView can toggle it as if tapped. That reference is dropped when the view is
 * recycled.
 */
package app.parcel.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.res.ResourcesCompat
import app.binding.ParcelDetailItemBinding
import route.RouteItem
import com.skt.logii.widget.R
import java.util.regex.Matcher

/**
 * A null objects list throws at construction. data keeps the same list, so getView indexes it
 * directly rather than going through getItem.
 */
class ExpandableRouteAdapter(private val context: Context, resource: Int, objects: List<RouteItem>?) : ArrayAdapter<RouteItem>(context, resource, objects!!), View.OnClickListener {
    /**
     * Root of the last bound row whose isFirst was true; openExpandedView does nothing until such a
     * row is bound.
     */
    private var expandedView: View? = null
    private var expandedState = false
    private val data: List<RouteItem>? = objects

    fun toggleExpandedState() {
        expandedState = !expandedState
    }

    fun openExpandedView() {
        if (expandedView != null) {
            onClick(expandedView!!)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val binding = if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            ParcelDetailItemBinding.inflate(inflater, parent, false)
        } else {
            // A recycled row starts collapsed. If it was the remembered isFirst row, the reference
            // is cleared, so openExpandedView won't toggle a row now showing another item unless
            // that item is also isFirst.
            ParcelDetailItemBinding.bind(convertView).also {
                it.llSlide.visibility = View.GONE
                it.btnArrow.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.btn_arrow, null))
                if (expandedView === convertView) expandedView = null
            }
        }

        val downloadState = data!![position]

        binding.txtInfo1.text = downloadState.location
        binding.txtInfo2.text = downloadState.date + "\n" + downloadState.time
        binding.txtInfo3.text = downloadState.status

        // 이스케이프된 줄바꿈 문자를 실제 줄바꿈으로 변환
        val substitute = downloadState.statusText.replace("\\n", "\n")

        val builder = SpannableStringBuilder(substitute)
        val linkMatcher: Matcher = Patterns.PHONE.matcher(substitute)
        // Each match found by Android's phone pattern is coloured with one fixed colour, while the
        // rest of the text keeps the view's colour.
        while (linkMatcher.find()) {
            builder.setSpan(ForegroundColorSpan(0xffe9ff00.toInt()), linkMatcher.start(), linkMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.txtStatus.text = builder
        binding.txtStatus.movementMethod = LinkMovementMethod.getInstance()

        // Position 0 with isDone true takes the finish icon even if it is also the last row by totalCount.
        if (position == 0 && downloadState.isDone) {
            binding.parcelIcon.setImageResource(R.drawable.ico_finish)
            binding.txtInfo3.setTextColor(0xff54c4ca.toInt())
        } else if (position == downloadState.totalCount - 1) {
            binding.parcelIcon.setImageResource(R.drawable.ico_start)
            binding.txtInfo3.setTextColor(0xff555555.toInt())
        } else {
            binding.parcelIcon.setImageResource(R.drawable.ico_go)
            binding.txtInfo3.setTextColor(0xff555555.toInt())
        }

        if (downloadState.isFirst) {
            expandedView = binding.root
        }

        binding.root.setOnClickListener(this)

        return binding.root
    }

    override fun onClick(v: View) {
        // v must be a row root of this layout: either a tapped row or the view remembered for
        // openExpandedView.
        val binding = ParcelDetailItemBinding.bind(v)

        if (binding.llSlide.visibility == View.VISIBLE) {
            binding.llSlide.visibility = View.GONE
            binding.btnArrow.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.btn_arrow, null))
        } else {
            binding.llSlide.visibility = View.VISIBLE
            binding.btnArrow.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.btn_arrow_down, null))
        }

    }
}
