/*
 * Handles the user verification reply on VerifyingActivity. An exact "success" status stores the
 * token and signed-in flag and replaces the task with DashboardActivity. The server message is
 * toasted for any status, a non-2xx reply shows a generic error, and the progress view is hidden
 * on every path.
 */
package app.handlers

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.dorlelor.app.R
import com.dorlelor.app.activityclass.DashboardActivity
import com.dorlelor.app.activityclass.VerifyingActivity
import com.dorlelor.app.responseclass.DataLogIN
import com.dorlelor.app.shareprefclass.AppPrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VerifyUserDashboardCallback(private val verifyingActivity: VerifyingActivity): Callback<Any?> {
   override fun onFailure(call: Call<Any?>, t: Throwable) {
        println("verifyUser $t")
        Toast.makeText(verifyingActivity, verifyingActivity.getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show()
        verifyingActivity.progressView.visibility = View.GONE
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if(response.raw().isSuccessful){
            val data = response.body() as DataLogIN
            if (data.status == "success") {
                AppPrefs.setSignInToken(verifyingActivity, data.data.token)
                AppPrefs.setSignedIn(verifyingActivity, true)
                val intent = Intent(verifyingActivity, DashboardActivity::class.java)
                // New task plus clear task leaves the dashboard as the only activity, so back
                // cannot return to VerifyingActivity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                verifyingActivity.startActivity(intent)
                verifyingActivity.finish()
            }
            // The message is shown on success too, after the dashboard has been started.
            Toast.makeText(verifyingActivity, data.message,Toast.LENGTH_SHORT).show()
        }else{
            Toast.makeText(verifyingActivity, verifyingActivity.getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show()
        }
        verifyingActivity.progressView.visibility = View.GONE
    }
}
