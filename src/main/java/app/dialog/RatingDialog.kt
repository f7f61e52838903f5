/*
 * Collects a one-to-five star rating and hands it to a listener as a string. Each star click
 * lights that star and every star before it, and stores the count in rating. Opening the dialog
 * logs an analytics screen event and resets the rating to five stars. Sending does not close the
 * dialog, so closing after a rating is left to the listener or to the cancel button.
 */
package app.dialog

import tracking.BundleBuilder
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import app.binding.DialogReplyStarBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.skt.logii.widget.R

class RatingDialog(private val context: Context, private val param: String,
                   private val handler: Handler,
                   themeId: Int) : BaseDialog(context, themeId) {
    private val binding = DialogReplyStarBinding.inflate(layoutInflater)
    /**
     * Starts at 5 to match the all-lit stars that initStars draws, so submitting without touching
     * a star sends "5".
     */
    private var rating = 5
    private var listener: OnRatingListener? = null
    /**
     * Each star has its own handler. The handlers differ only in how many stars they light and in
     * the number they store.
     */
    private fun setupClickListeners() {
        binding.star1.setOnClickListener { view: View -> this.onStar1Click(view) }
        binding.star2.setOnClickListener { view: View -> this.onStar2Click(view) }
        binding.star3.setOnClickListener { view: View -> this.onStar3Click(view) }
        binding.star4.setOnClickListener { view: View -> this.onStar4Click(view) }
        binding.star5.setOnClickListener { view: View -> this.onStar5Click(view) }
        binding.btnSend.setOnClickListener { view: View -> this.onSubmitClick(view) }
        binding.btnCancel.setOnClickListener { view: View -> this.onCloseClick(view) }
    }

    private fun onStar1Click(view: View) {
        binding.star1.setBackgroundResource(R.drawable.star_on)
        binding.star2.setBackgroundResource(R.drawable.star_off)
        binding.star3.setBackgroundResource(R.drawable.star_off)
        binding.star4.setBackgroundResource(R.drawable.star_off)
        binding.star5.setBackgroundResource(R.drawable.star_off)
        rating = 1
    }

    private fun onStar2Click(view: View) {
        binding.star1.setBackgroundResource(R.drawable.star_on)
        binding.star2.setBackgroundResource(R.drawable.star_on)
        binding.star3.setBackgroundResource(R.drawable.star_off)
        binding.star4.setBackgroundResource(R.drawable.star_off)
        binding.star5.setBackgroundResource(R.drawable.star_off)
        rating = 2
    }

    /**
     * For example, star 3 turns stars 1 to 3 on and stars 4 and 5 off, then sets rating to 3. The
     * other star handlers follow the same pattern.
     */
    private fun onStar3Click(view: View) {
        binding.star1.setBackgroundResource(R.drawable.star_on)
        binding.star2.setBackgroundResource(R.drawable.star_on)
        binding.star3.setBackgroundResource(R.drawable.star_on)
        binding.star4.setBackgroundResource(R.drawable.star_off)
        binding.star5.setBackgroundResource(R.drawable.star_off)
        rating = 3
    }

    private fun onStar4Click(view: View) {
        binding.star1.setBackgroundResource(R.drawable.star_on)
        binding.star2.setBackgroundResource(R.drawable.star_on)
        binding.star3.setBackgroundResource(R.drawable.star_on)
        binding.star4.setBackgroundResource(R.drawable.star_on)
        binding.star5.setBackgroundResource(R.drawable.star_off)
        rating = 4
    }

    private fun onStar5Click(view: View) {
        binding.star1.setBackgroundResource(R.drawable.star_on)
        binding.star2.setBackgroundResource(R.drawable.star_on)
        binding.star3.setBackgroundResource(R.drawable.star_on)
        binding.star4.setBackgroundResource(R.drawable.star_on)
        binding.star5.setBackgroundResource(R.drawable.star_on)
        rating = 5
    }

    private fun onSubmitClick(view: View) {
        // Converts the number to decimal text, so 3 becomes "3". With no listener set, the tap
        // does nothing.
        listener?.onRatingSelected(rating.toString())
    }

    /**
     * Cancel only dismisses; no listener callback reports it.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Resets the stars and the rating to five and attaches the click handlers. It runs on every
     * onCreate.
     */
    private fun initStars() {
        binding.star1.setBackgroundResource(R.drawable.star_on)
        binding.star2.setBackgroundResource(R.drawable.star_on)
        binding.star3.setBackgroundResource(R.drawable.star_on)
        binding.star4.setBackgroundResource(R.drawable.star_on)
        binding.star5.setBackgroundResource(R.drawable.star_on)
        rating = 5
        setupClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        // Logs a custom event whose SCREEN_NAME parameter names this dialog, with the event bundle
        // assembled by BundleBuilder.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle: BundleBuilder = BundleBuilder()
        bundle.put(FirebaseAnalytics.Param.SCREEN_NAME, "logii_dialog_reply")
        mFirebaseAnalytics.logEvent("logii_ga_screen", bundle.build())
        initStars()
    }

    fun setListener(listener: OnRatingListener?) {
        this.listener = listener
    }

    /**
     * Receives the chosen rating as its decimal string.
     */
    interface OnRatingListener {
        fun onRatingSelected(rating: String?)
    }
}
