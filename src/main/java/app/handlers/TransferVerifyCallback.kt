/*
 * Handles the transfer-recipient check for TCoinActivity. A "505" code signs out and opens
 * AuthActivity. A successful status swaps the input layout for the result layout, showing the
 * returned name, the verify field and the submit button. Every path hides the progress view at the
 * end.
 */
package app.handlers

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.dorlelor.app.R
import com.dorlelor.app.activityclass.AuthActivity
import com.dorlelor.app.activityclass.TCoinActivity
import com.dorlelor.app.responseclass.DataVerifyTransferCoin
import com.dorlelor.app.shareprefclass.AppPrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both parameters have the same type: toasts and sign-out use context, while views and navigation
 * use activity.
 */
class TransferVerifyCallback(private val activity: TCoinActivity, private val context: TCoinActivity): Callback<Any?> {
  override fun onFailure(call: Call<Any?>, t: Throwable) {
      println("transferVerify Error $t")
      val error = activity.getString(R.string.please_try_again_later)
      Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
      activity.progressView.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.raw().isSuccessful) {
            val data = response.body() as DataVerifyTransferCoin
            if (data.code.equals("505", ignoreCase = true)) {
                AppPrefs.signOut(context)

                Toast.makeText(context, data.message, Toast.LENGTH_SHORT).show()
                val intent = Intent(context, AuthActivity::class.java)
                // No return follows, so the status check and message toast below still run after
                // sign-out.
                activity.startActivity(intent)
                activity.finish()
            }

            if (data.status.equals(activity.getString(R.string.success), ignoreCase = true)) {
                activity.resultLayout.visibility = View.VISIBLE
                activity.verifyInput.visibility = View.VISIBLE
                activity.submitButton.visibility = View.VISIBLE
                activity.inputLayout.visibility = View.GONE
                activity.nameText.text = data.data.name
                activity.nameText.visibility = View.VISIBLE
                // Focus moves to the verify field so it can be typed in straight away.
                activity.verifyInput.requestFocus()
            }
            Toast.makeText(activity, data.message,Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, activity.getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show()
        }
        activity.progressView.visibility = View.GONE
    }
}
