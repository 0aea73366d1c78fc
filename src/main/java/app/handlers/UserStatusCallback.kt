/*
 * Applies the user status reply to DashboardActivity. A successful status copies the balance, the
 * deposit, withdraw, bid and transfer limits and the payment ID into preferences, then refreshes
 * the points shown in menus and views. The status separately sets the "liveUser" flag, which
 * either opens WebViewActivity or hides the loading view and calls updateUserStatus. A "505" code
 * signs out instead, and every path ends by stopping the pull-to-refresh indicator.
 */
package app.handlers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.dorlelor.app.R
import com.dorlelor.app.activityclass.AuthActivity
import com.dorlelor.app.activityclass.DashboardActivity
import com.dorlelor.app.activityclass.WebViewActivity
import com.dorlelor.app.responseclass.DataProfileStatus
import com.dorlelor.app.shareprefclass.AppPrefs
import com.dorlelor.app.shareprefclass.SharPrefClass
import app.fragments.WalletFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserStatusCallback(private val dashboardActivity: DashboardActivity): Callback<Any?>{
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        Toast.makeText(dashboardActivity, dashboardActivity.getString(R.string.please_try_again_later), Toast.LENGTH_SHORT).show()
        println("user_status error $t")
        // Failure only toasts and stops the refresh spinner, so stored values and the liveUser
        // flag stay as they were.
        dashboardActivity.swipeRefresh.isRefreshing = false
    }

    @SuppressLint("SetTextI18n")
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.raw().isSuccessful) {
            val data = response.body() as DataProfileStatus
            // A "505" reply signs out; the liveUser handling below must not put a page over sign-in.
            if (data.code.equals("505", ignoreCase = true)) {
                AppPrefs.signOut(dashboardActivity)

                Toast.makeText(dashboardActivity, data.message, Toast.LENGTH_SHORT).show()
                val intent = Intent(dashboardActivity, AuthActivity::class.java)
                dashboardActivity.startActivity(intent)
                dashboardActivity.finish()
                dashboardActivity.swipeRefresh.isRefreshing = false
                return
            }
            // The status is compared case-insensitively with the success string resource. On any
            // other status, none of the values below are stored or shown.
            if (data.status.equals(dashboardActivity.getString(R.string.success), ignoreCase = true)) {
                AppPrefs.setPoints(dashboardActivity, data.data.availablePoints)
                // Only "1", in any case, enables transfers. "0", an empty value or anything else
                // hides the transfer menu item.
                val transmitcoins = data.data.transferPoint.equals("1", ignoreCase = true)
                val editor = dashboardActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).edit()
                editor.putBoolean("transmitcoins", transmitcoins)
                editor.apply()
                // The safe call skips the update while the menu item is null.
                dashboardActivity.transferMenuItem?.isVisible = transmitcoins
                AppPrefs.get(dashboardActivity).edit().putString("addcoinsUpiID", data.data.upiPaymentId).apply()
                AppPrefs.get(dashboardActivity).edit().putString("addcoinsUpiName", data.data.upiName).apply()
                AppPrefs.putString(dashboardActivity, "maxAddamountPoints", data.data.maximumDeposit)
                AppPrefs.putString(dashboardActivity, "minAddamountPoints", data.data.minimumDeposit)
                AppPrefs.putString(dashboardActivity, "maxextractcoins", data.data.maximumWithdraw)
                AppPrefs.putString(dashboardActivity, "minextractcoins", data.data.minimumWithdraw)
                AppPrefs.putString(dashboardActivity, "maxoffersumAmount", data.data.maximumBidAmount)
                AppPrefs.putString(dashboardActivity, "minoffersumAmount", data.data.minimumBidAmount)
                AppPrefs.putString(dashboardActivity, "maxTransferPoints", data.data.maximumTransfer)
                AppPrefs.putString(dashboardActivity, "minTransmitPoints", data.data.minimumTransfer)
                SharPrefClass.setMaxMinData(dashboardActivity, "withdraw_open_time", data.data.withdrawOpenTime)
                SharPrefClass.setMaxMinData(dashboardActivity, "withdraw_close_time", data.data.withdrawCloseTime)

                // Whole points are shown: "12.5" displays as "12", "007" as "7", and a missing or
                // blank value as "0".
                val points = data.data.availablePoints?.toDoubleOrNull()?.toInt() ?: 0
                val menuItem = dashboardActivity.pointsMenuItem
                if (menuItem != null) {
                    menuItem.title = Integer.toString(points)
                }
                val pointsText: TextView? = dashboardActivity.pointsText
                if (pointsText != null) {
                    pointsText.text = Integer.toString(points)
                }
                // The whole number text is styled white, bold and 1.5 times the normal size for
                // the coins menu item. For 1250 points, the title reads "1250" in that style.
                val spannablePoints = SpannableString(Integer.toString(points))
                spannablePoints.setSpan(ForegroundColorSpan(Color.WHITE), 0, spannablePoints.length, 0)
                spannablePoints.setSpan(RelativeSizeSpan(1.5f), 0, spannablePoints.length, 0)
                spannablePoints.setSpan(StyleSpan(Typeface.BOLD), 0, spannablePoints.length, 0)
                val item = dashboardActivity.coinsMenuItem
                if (item != null) {
                    item.title = spannablePoints
                }
                // This view is held statically by WalletFragment and null-checked, so the text is
                // only set while that view is assigned.
                val minWithdrawText: TextView? = WalletFragment.minWithdrawText
                if (minWithdrawText != null) {
                    minWithdrawText.text = "Minimum withdrawal points are - " + data.data.minimumWithdraw
                }
            }
            // The status is read again here, so a failed status also stores liveUser as false.
            val liveUser = data.status.equals("success", ignoreCase = true)
            val editor = dashboardActivity.getSharedPreferences("appName", Context.MODE_PRIVATE).edit()
            editor.putBoolean("liveUser", liveUser)
            editor.apply()

            // A non-live user gets WebViewActivity on top of the dashboard, which is not finished.
            // A live user has the loading view hidden and the status refreshed through
            // updateUserStatus.
            if (!liveUser) {
                dashboardActivity.startActivity(Intent(dashboardActivity, WebViewActivity::class.java))
            } else {
                val loadingView: View? = dashboardActivity.loadingView
                if (loadingView != null) {
                    loadingView.visibility = View.GONE
                }
                dashboardActivity.updateUserStatus()
            }
        } else {
            Toast.makeText(dashboardActivity, dashboardActivity.getString(R.string.something_went_wrong),Toast.LENGTH_SHORT).show()
        }

        // Reached on both HTTP outcomes; only the "505" branch stops the indicator itself before
        // returning.
        dashboardActivity.swipeRefresh.isRefreshing = false
    }

}
