/*
 * Handles the sign-in reply for SignInActivity. On a "success" status it stores the token and
 * signed-in flag, then chains an app-info request whose reply AppInfoCallback handles. Any other
 * status shows the server's message, and a non-2xx HTTP reply shows a generic error.
 */
package app.handlers

import android.view.View
import android.widget.Toast
import api.ApiClient
import com.dorlelor.app.R
import com.dorlelor.app.activityclass.SignInActivity
import com.dorlelor.app.responseclass.DataLogIN
import com.dorlelor.app.shareprefclass.AppPrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignInCallback(private val activity: SignInActivity): Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        Toast.makeText(activity.applicationContext, activity.getString(R.string.please_try_again_later), Toast.LENGTH_LONG).show()
        println("getSignUp OnFailure $t")
        activity.progressView.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.raw().isSuccessful) {
            val data = response.body() as DataLogIN
            // This is an exact, case-sensitive comparison, so any other status falls through to
            // the server message.
            if (data.status == "success") {
                AppPrefs.setSignInToken(activity, data.data.token)
                AppPrefs.setSignedIn(activity, true)
                // The progress view is kept visible so the spinner covers the chained request
                // until its own callback runs.
                activity.progressView.visibility = View.VISIBLE
                ApiClient.getInstance().getAppInfo("").enqueue(AppInfoCallback(activity))
                return
            } else {
                Toast.makeText(activity, data.message,Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show()
        }
        // Runs on every response path but the chained request, whose spinner stays until AppInfoCallback moves on.
        activity.progressView.visibility = View.GONE
    }
}
