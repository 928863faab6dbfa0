/*
 * Full-screen, non-cancelable dialog offering a comment action alongside a five-minute countdown.
 * The countdown start time lives in the PaywallStrategyManager preferences, so reopening the
 * dialog resumes the remaining time until the full period has elapsed. onCreate inflates the
 * binding and builds the timer, show starts it, and detaching from the window cancels it and drops
 * the binding. The comment button passes the channel and activity to CommentLauncher.launch and
 * records the commented flag through PayCommentProb.
 */
package com.my.probabilitymodule.paycomment.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.my.probabilitymodule.paycomment.PayCommentProb
import comment.CommentLauncher
import app.ui.DialogCommentTrialBinding
import java.util.regex.Pattern
import kotlin.math.min

class PayCommentDialog(
    private val activity: Activity,
    themeResId: Int = android.R.style.Theme_Material_Dialog_NoActionBar,
) : Dialog(activity, themeResId) {
    /**
     * Valid only between onCreate and onDetachedFromWindow; the !! in getBinding throws outside
     * that span.
     */
    private var _binding: DialogCommentTrialBinding? = null
    /**
     * Set by showDialog before show, so it is in place before the click listener reads it.
     */
    private var channel: String = ""
    private var countDownTimer: CountDownTimer? = null

    private fun getBinding() = _binding!!

    /**
     * Opened on first use and shared by every dialog instance, which keeps a single countdown
     * across shows.
     */
    private val sf: SharedPreferences by lazy {
        activity.getSharedPreferences("PaywallStrategyManager", MODE_PRIVATE)
    }

    private fun setCountdownText(
        countdownText: TextView, minutes: Int, seconds: Int
    ) {
        val text = "该活动将在:%02d分%02d秒后消失".format(minutes, seconds)
        val spannable = SpannableStringBuilder(text)
        // Each digit run gets the color, which here means the two-digit minutes and seconds, such
        // as "04" and "59".
        val pattern = Pattern.compile("\\d+")
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFEC634F")),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        countdownText.text = spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DialogCommentTrialBinding.inflate(layoutInflater).also { binding ->
            //关闭
            binding.ivClose.setOnClickListener {
                dismiss()
            }

            //去评论
            binding.ivComment.setOnClickListener {
                dismiss()
                CommentLauncher.launch(channel, activity)
                // The flag is written as soon as the button is tapped, after the launch call; from
                // then on checkTrial returns true for COMMENT_TRIAL.
                PayCommentProb.saveCommentTrial(activity, true)
            }
        }
        // Back presses and outside taps do nothing, so the dialog closes only through the close
        // button, the comment button, the timer ending, or the owner being destroyed.
        setCancelable(false)
        setContentView(getBinding().root)

        window?.run {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.CENTER
            // Assigning the attributes back is what applies the changed width, height and gravity
            // to the window.
            this.attributes = attributes
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val targetTime = 5 * 60 * 1000L
        // With no saved start, the default 0 makes elapsed huge, so remaining is 0 and a fresh
        // period begins. Example: a start 120000 ms ago gives remaining 300000 − 120000 = 180000.
        val elapsed = System.currentTimeMillis() - sf.getLong("startTime", 0L)
        // min caps elapsed so remaining never goes negative; it reaches 0 once five minutes have
        // passed.
        val remaining = targetTime - min(elapsed, targetTime)
        if (remaining <= 0) {
            //默认时长已超出,重置为默认时长
            sf.edit {
                putLong("startTime", System.currentTimeMillis())
            }
        }
        val finalRemaining = if (remaining > 0) {
            remaining
        } else {
            targetTime
        }
        countDownTimer = object : CountDownTimer(finalRemaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val remainingSeconds = (millisUntilFinished / 1000).toInt()
                // With 299 s left this gives 4 minutes and 59 seconds; the % 3600 has no effect
                // because the timer never runs past 300 s.
                val minutes = remainingSeconds % 3600 / 60
                val seconds = remainingSeconds % 60
                setCountdownText(getBinding().tvTimeTip, minutes, seconds)
            }

            override fun onFinish() {
                // The saved start time is left in place, so the next opening finds the period
                // elapsed and starts a new one.
                dismiss()
            }
        }
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
            }

            override fun onPause(owner: LifecycleOwner) {
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Dismissing a dialog that is still showing when the activity is destroyed keeps
                // its window from outliving the activity.
                if (isShowing) {
                    dismiss()
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops onTick from calling getBinding after the binding is nulled below.
        countDownTimer?.cancel()
        _binding = null
    }

    override fun show() {
        // On the first show, super.show triggers onCreate, which creates countDownTimer, so the
        // timer must be started after this call.
        super.show()
        countDownTimer?.start()
    }

    companion object {
        fun showDialog(activity: Activity, channel: String): PayCommentDialog {
            return PayCommentDialog(activity).also {
                it.channel = channel
                // Activities that are not a LifecycleOwner get no automatic dismissal on destroy.
                if (activity is LifecycleOwner) {
                    it.bindLifecycle(activity)
                }
                it.show()
            }
        }
    }
}
