/*
 * Displays one FeedItem from the RSS_ITEM extra in a WebView. If the item has content or a
 * description, that text is wrapped in a style block, stripped to ASCII, prefixed with the encoded
 * title and date, followed by a browser link when a link exists, and then loaded as inline HTML.
 * Otherwise the item's link is loaded directly. JavaScript stays disabled for the page.
 */
package com.ralmetia.rss.controllers

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import app.drawing.StringUtils
import app.drawing.show
import app.feed.FeedItem
import app.feed.FeedType
import app.binding.RssDetailBinding
import app.di.ScreenVisitor
import kotlin.text.Regex as LiteralReplacer
import app.binding.backButton
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R
import java.text.Normalizer

class RssDetailActivity : SNAppCompatActivity() {


    companion object

    private lateinit var binding: RssDetailBinding

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        super.onCreate(savedInstanceState)

        binding = RssDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra, the method returns after setContentView, leaving the bare layout with
        // no toolbar setup.
        val feedItem: FeedItem = intent.getParcelableExtra("RSS_ITEM")
                ?: return

        when (feedItem.type) {
            FeedType.ARTICLE -> logUtils.logEvent("articles_detail_displayed")
            FeedType.NEWS -> logUtils.logEvent("news_detail_displayed")
            else -> {}
        }

        createChatHelper()
                .toolbar()
                .commit()

        binding.topToolbar.backButton.show()

        // wrapHtml turns null into an empty body, so content is never null.
        val content = wrapHtml(feedItem.contentOrDescription)
        val link = feedItem.link
        val webSettings = binding.webView.getSettings()
        webSettings.setGeolocationEnabled(false)
        webSettings.javaScriptCanOpenWindowsAutomatically = false
        webSettings.javaScriptEnabled = false
        webSettings.allowContentAccess = false
        webSettings.domStorageEnabled = true
        webSettings.builtInZoomControls = false
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        // Renders text at 250 percent of its normal size.
        webSettings.textZoom = 250
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // NFD splits an accented letter into its base letter plus a combining mark. The first
        // regex removes the marks, so é becomes e, and the second removes any remaining non-ASCII
        // character, such as emoji, that has no ASCII base.
        val cleanContent = Normalizer.normalize(content, Normalizer.Form.NFD)
        val diacritics = LiteralReplacer("\\p{InCombiningDiacriticalMarks}+")
        val nonAscii = LiteralReplacer("[^\\p{ASCII}]")
        val strippedDiacritics = diacritics.replace(cleanContent, "")
        val strippedNonAscii = nonAscii.replace(strippedDiacritics, "")

        // Tests the raw contentOrDescription rather than the wrapped string, because wrapping
        // always adds the style block.
        if (!StringUtils.isNotNullOrBlank(feedItem.contentOrDescription)) {
            if (link != null) {
                binding.webView.loadUrl(link)
            }
        } else {
            // Shadows the outer content and starts from the stripped body.
            var content = strippedNonAscii

            // The title and date headings are added only when a link exists; without one, only the
            // stripped body is shown.
            if (StringUtils.isNotNullOrBlank(feedItem.link)) {
                content = (if (StringUtils.isNotNullOrEmpty(feedItem.title)) "<h1>" + TextUtils.htmlEncode(feedItem.title) + "</h1>" else "") +
                        (if (StringUtils.isNotNullOrEmpty(feedItem.publishDate)) "<h4>" + TextUtils.htmlEncode(feedItem.publishDate) + "</h4>" else "") +
                        strippedNonAscii
                // Each value is HTML-encoded so that quotes or angle brackets in it cannot break
                // the markup or the href attribute.
                content += "<br><a href=\"" + TextUtils.htmlEncode(feedItem.link) + "\">" + TextUtils.htmlEncode(getString(R.string.view_in_browser)) + "</a><br>"
            }
            binding.webView.loadData(content, "text/html", "UTF-8")
        }
    }

    /**
     * The style block indents list items by 30px and pads the body by 30px.
     */
    private fun wrapHtml(html: String?): String {
        return "<style>li {margin-left: 30px;}body {padding: 30px;}</style>" + (html ?: "")
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
