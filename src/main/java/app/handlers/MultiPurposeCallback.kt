/*
 * Routes several unrelated callback roles through one object whose single mutable target is cast
 * to whatever each role needs: a screen for network replies and pull-to-refresh, a profile install
 * receiver, a response converter, a reflective constructor or a migration map. For Retrofit
 * replies and refresh, mode picks both the cast and the branch. A caller must pair each mode with
 * a target of the matching type, or the cast throws ClassCastException. The OkHttp callbacks
 * always treat the target as WelcomeActivity and post their outcome to the UI thread through
 * runnables. The secondary constructor gives every mode but 11 an empty mutable map, which
 * addMigrations then fills.
 */
package app.handlers

import android.content.Intent
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.room.migration.Migration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorlelor.app.R
import com.dorlelor.app.activityclass.AuthActivity
import com.dorlelor.app.activityclass.OTPActivity
import com.dorlelor.app.activityclass.SPinActivity
import com.dorlelor.app.activityclass.TakeOutActivity
import com.dorlelor.app.activityclass.UPIDActivity
import com.dorlelor.app.activityclass.WebViewActivity
import com.dorlelor.app.activityclass.WelcomeActivity
import com.dorlelor.app.activityclass.WithdrawNewActivity
import com.dorlelor.app.activityclass.WonHistoryActivity
import com.dorlelor.app.responseclass.DataMain
import com.dorlelor.app.shareprefclass.AppPrefs
import com.google.gson.internal.ObjectConstructor
import utils.ApiConfig
import profile.ProfileInstallerListener
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Optional
import java.util.TreeMap
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Shared handler whose behaviour depends on [mode]: retrofit and OkHttp callbacks, pull-to-refresh,
 * profile installer results, reflective construction, optional response conversion and migration registration.
 */
class MultiPurposeCallback(var target: Any?, val mode: Int) :
    Callback<Any?>, okhttp3.Callback, SwipeRefreshLayout.OnRefreshListener, ProfileInstallerListener, ObjectConstructor<Any>, Converter<Any, Any?> {

    /**
     * Modes 0 and 3 show a retry message and hide their screen's progress view. Any other mode
     * treats the target as WithdrawNewActivity, shows the throwable's own message and leaves the
     * progress view alone.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when(mode){

            0 -> {
                println("verifyUser $t")
                val activity = target as SPinActivity
                Toast.makeText(activity, activity.getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show()
                activity.progressView.visibility = View.GONE
            }

            3 -> {
                println("UPI Update Error $t")
                val activity = target as UPIDActivity
                Toast.makeText(activity, activity.getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show()
                activity.progressView.visibility = View.GONE
            }

            else -> Toast.makeText(target as WithdrawNewActivity, t.message,Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Each branch checks the HTTP status of the raw response before casting the body to DataMain
     * and acting on its status. Modes 0 and 3 hide the progress view on every path that does not
     * return early.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (mode) {
            0 -> {
                val activity = target as SPinActivity
                if (response.raw().isSuccessful) {
                    val data = response.body() as DataMain
                    Toast.makeText(activity, data.message, Toast.LENGTH_SHORT).show()
                    // This is an exact, case-sensitive match, so "Success" shows the toast but
                    // stays on this screen.
                    if (data.status == "success") {
                        val intent = Intent(activity, OTPActivity::class.java)
                        intent.putExtra(activity.getString(R.string.request_type), 400)
                        // The number is read from the "phoneNumber" preference that
                        // VerifyUserSPinCallback writes, and is null if that key was never stored.
                        intent.putExtra(activity.getString(R.string.mobile_number), AppPrefs.get(activity).getString("phoneNumber", null))
                        // Clearing the task makes OTPActivity the only activity, so back does not
                        // return to SPinActivity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        activity.startActivity(intent)
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
                activity.progressView.visibility = View.GONE
            }

            3 -> {
                val activity = target as UPIDActivity
                if (response.raw().isSuccessful) {
                    val data = response.body() as DataMain
                    // A "505" reply signs out and stops here.
                    if (data.code.equals("505", ignoreCase = true)) {
                        AppPrefs.signOut(activity)

                        Toast.makeText(activity, data.message, Toast.LENGTH_SHORT).show()
                        val intent = Intent(activity, AuthActivity::class.java)
                        activity.startActivity(intent)
                        activity.finish()
                        return
                    }
                    if (data.status.equals(activity.getString(R.string.success), ignoreCase = true)) {
                        // upiType 1, 2 and 3 store the typed ID under separate keys. Any other
                        // value saves nothing but still goes back and shows the message.
                        when (activity.upiType) {
                            1 -> AppPrefs.putString(activity, "pUPIId", activity.upiInput.text.toString())
                            2 -> AppPrefs.putString(activity, "ppUPIId", activity.upiInput.text.toString())
                            3 -> AppPrefs.putString(activity, "gPayUPIId", activity.upiInput.text.toString())
                        }
                        activity.onBackPressed()
                    }
                    Toast.makeText(activity, data.message, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                }
                activity.progressView.visibility = View.GONE
            }

            else -> {
                val activity = target as WithdrawNewActivity
                // Unlike modes 0 and 3, this branch checks for a null body before casting. Only a
                // case-insensitive "success" closes the withdraw screen, and the message is shown
                // either way.
                if (response.raw().isSuccessful && response.body() != null) {
                    val dataMain = response.body() as DataMain
                    Toast.makeText(activity, dataMain.message, Toast.LENGTH_SHORT).show()
                    if (dataMain.status.equals("success", ignoreCase = true)) {
                        activity.finish()
                    }
                } else {
                    Toast.makeText(activity, "Server error", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * OkHttp calls this off the main thread, so the failure handling in WelcomeRunnable mode 0 is
     * posted to the UI thread instead of touching views here.
     */
    override fun onFailure(call: okhttp3.Call, e: IOException) {
        val activity = target as WelcomeActivity
        val runnable = WelcomeRunnable(this, 0)
        activity.runOnUiThread(runnable)
    }

    /**
     * Any problem reading the reply, such as a null body, malformed JSON or a missing
     * latest_version, force_update or update_url key, lands in the catch. The catch posts
     * WelcomeRunnable mode 1 instead of the update check.
     */
    override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
        val activity = target as WelcomeActivity
        try {
            val responseData = response.body?.string()
            val jsonObject = JSONObject(responseData)
            val latestVersion = jsonObject.getString("latest_version")
            val forceUpdate = jsonObject.getBoolean("force_update")
            val updateUrl = jsonObject.getString("update_url")
            val runnable = UpdateCheckTask(this,latestVersion,forceUpdate,updateUrl,1)
            // Run UI operations on the main thread
            activity.runOnUiThread(runnable)
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread(WelcomeRunnable(this,1))
        }
    }


    /**
     * Mode 2 delegates to TakeOutActivity.refresh, mode 4 reloads the web view, and any other mode
     * reloads WonHistoryActivity's history for its saved date range.
     */
    override fun onRefresh() {
        when(mode){

            2-> {
                val target = target as TakeOutActivity
                target.refresh(target)
            }

            4-> {
                WebViewActivity.swipeRefreshLayout.isRefreshing = true
                val webView = target as WebView
                webView.loadUrl("about:blank")
                webView.loadUrl(ApiConfig.getWebUrl())
                // loadUrl only starts an asynchronous load, so the indicator is turned off right
                // away rather than when the page finishes.
                WebViewActivity.swipeRefreshLayout.isRefreshing = false
            }

            else -> {
                val activity = target as WonHistoryActivity
                var requestID = activity.historyType
                // For example, historyType 200 loads only the regular history, 400 loads only
                // loadStarLineHistory, and any other value loads nothing.
                if (requestID == 100|| requestID == 200) {
                    activity.loadHistory(activity, activity.startDate, activity.endDate)
                }

                requestID = activity.historyType
                if (requestID == 300 || requestID == 400) {
                    activity.loadStarLineHistory(activity, activity.startDate, activity.endDate)
                }
            }
        }

    }

    /**
     * Turns a profile installer result code into its constant name for the log, then stores the
     * code as the receiver's result code, which an ordered broadcast reports back to its sender.
     * Code 9 and unknown codes map to an empty name.
     */
    override fun reportResultCode(resultCode: Int, diagnostic: Serializable?) {
        val resultName = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors, with the diagnostic cast to Throwable. For
        // example, code 7 logs "RESULT_IO_EXCEPTION" at error level, while code 1 logs
        // "RESULT_INSTALL_SUCCESS" at debug level.
        when (resultCode) {
            7,
            8,
            6 -> Log.e(
                "ProfileInstaller",
                resultName, diagnostic as Throwable?
            )

            else -> Log.d("ProfileInstaller", resultName)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    /**
     * Passes the response body to the converter held in target and wraps the result, so a null
     * conversion comes back as an empty Optional rather than null.
     */
    override fun convert(value: Any): Any {
        return Optional.ofNullable((target as Converter<ResponseBody, Any?>).convert(value as ResponseBody))
    }

    /**
     * Creates an instance through the no-argument constructor held in target. For an abstract
     * class, newInstance raises InstantiationException, which is rethrown with the constructor
     * named in the message.
     */
    override fun construct(): Any {
        val constructor = target as Constructor<*>
        // Try to use a no-args constructor.
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke " + constructor + " with no args", e)
        } catch (e: InvocationTargetException) {
            // Report the exception thrown by the constructor itself as the cause.
            throw RuntimeException(
                "Failed to invoke " + constructor + " with no args",
                e.getTargetException()
            )
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }


    /**
     * Builds a two-level index in the target map, from start version to a TreeMap of end version
     * to migration, so the end versions for one start stay sorted ascending. For example,
     * migrations 1 to 2, 1 to 3 and 2 to 3 give {1: {2, 3}, 2: {3}}. A later migration with the
     * same start and end replaces the earlier one after a warning.
     */
    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val startVersionMap = target as MutableMap<Int, Any>
            var endVersionMap = startVersionMap[migration.startVersion]
            if (endVersionMap == null) {
                endVersionMap = TreeMap<Int, Migration>()
                startVersionMap[migration.startVersion] = endVersionMap
            }
            val endVersionToMigrationMap = endVersionMap as TreeMap<Int, Migration>
            if (endVersionToMigrationMap.containsKey(migration.endVersion)) {
                Log.w(
                    "ROOM", "Overriding migration "
                            + endVersionToMigrationMap[migration.endVersion] + " with " + migration
                )
            }
            endVersionToMigrationMap[migration.endVersion] = migration
        }
    }

    /**
     * Mode 11 starts with no target. Every other mode starts with an empty mutable map, which
     * addMigrations can fill until target is reassigned.
     */
    constructor(mode: Int) : this(if (mode == 11) null else mutableMapOf<Int, Any>(), mode)
}
