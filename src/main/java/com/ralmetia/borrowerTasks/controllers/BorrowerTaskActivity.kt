/*
 * Hosts a borrower-task web view, opens links through openLink and sends back presses into the
 * page's JavaScript while the network is up. onCreate attaches the web view, styles the system
 * bars and waits for the page to finish loading. It then calls navigateTo once with the "route"
 * extra. Dependencies arrive through initData. openUrl relies on customTabService, which is
 * assigned only in onCreate, so it must not be called earlier.
 */
package com.ralmetia.borrowerTasks.controllers

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import app.di.ScreenVisitor
import app.drawing.openLink
import app.graphql.ViewIds
import app.session.SessionStorage

import com.ralmetia.GlobalApplication
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.resources.R

import io.reactivex.Single

import javax.inject.Inject

class BorrowerTaskActivity : SNAppCompatActivity() {
  @Inject lateinit var sessionStorage: SessionStorage
  @Inject lateinit var app: GlobalApplication
  private lateinit var customTabService: Single<Boolean>
  lateinit var borrowerTaskWebView: BorrowerTaskWebView

  /**
   * This calls the page's own window.navigateBack function instead of the WebView history.
   */
  private fun navigateBackInWeb() {
    borrowerTaskWebView.loadUrl("javascript: window.navigateBack()")
  }

  fun openUrl(urlString: String) {
    val uri = Uri.parse(urlString)
    // The Authentication header, built from the stored token, is added only when the session is
    // logged in and the host matches case-insensitively. Otherwise openLink gets null headers.
    val headers = if (sessionStorage.isLoggedIn && uri?.host?.equals("loanportal.example", true) == true) {
      Bundle().also {
        it.putString("Authentication", "Token token=${sessionStorage.getString("token")}")
      }
    } else {
      null
    }
    // The Boolean emitted by the status observable goes to openLink. The subscription is
    // registered through addDisposable, and errors are only printed.
    addDisposable(customTabService.subscribe({ openLink(this, urlString, headers, it) }, { it.printStackTrace() }))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    setContentView(R.layout.borrower_task_web_activity)
    borrowerTaskWebView = BorrowerTaskWebView(this)
    // When offline this falls back to onBackPressed, which checks the network again and then calls
    // the default back handling.
    createChatHelper().setBackListener {
      if (app.isNetworkAvailable()) {
        navigateBackInWeb()
      } else onBackPressed()
    }.build()

    // API 30 and up sets light status-bar icons through the insets controller. API 26 to 29 uses
    // the older visibility flags and also colours the navigation bar. Below 26 the bars are left
    // unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
      val windowInsetsController = window.insetsController
      windowInsetsController?.setSystemBarsAppearance(
          WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
          WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
      )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      window.statusBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
      window.navigationBarColor = ContextCompat.getColor(this, R.color.sn_color_white)
      window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }

    // When offline the activity finishes. When online the web view is first removed from any
    // earlier parent, because a view can have only one parent.
    if (app.isNetworkAvailable()) {
      val webView = borrowerTaskWebView
      webView.activity = this
      (webView.parent as ViewGroup?)?.removeAllViews()
      findViewById<FrameLayout>(ViewIds.webViewContainer).addView(webView)
    } else finish()
    customTabService = getStatusObservable()
    // If the extra is missing, an empty string is passed to navigateTo.
    var jsonString: String = intent.getStringExtra("route")?:""
    // This flag makes navigateTo run only the first time loading reports false, so later loads do
    // not reset the route.
    var routeNavigated = false
    borrowerTaskWebView.getInProgress().observe(this) {
      // Navigate to the requested route once loading is no longer in progress
      if(!it && !routeNavigated) {
        routeNavigated = true
        borrowerTaskWebView.loadUrl("javascript: window.navigateTo($jsonString)")
      }
    }
  }

  override fun initData(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  /**
   * While online, back always goes to the page's navigation and never closes the activity here.
   */
  override fun onBackPressed() {
    if (app.isNetworkAvailable()) {
      navigateBackInWeb()
    } else super.onBackPressed()
  }
}
