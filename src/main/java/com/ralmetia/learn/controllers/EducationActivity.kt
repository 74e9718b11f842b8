/*
 * Shows the education menu: it inflates the layout, subscribes to the current profile to fill the
 * disclaimer, compliance footer and toolbar, and lists link buttons to the articles, news and
 * glossary screens. The profile subscription is registered through addDisposable. The toolbar
 * layout chosen in bindProfile depends on the login state and on the chatEnabled permission.
 */
package com.ralmetia.learn.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.EducationBinding
import app.contact.ProfileRepository
import app.di.ScreenVisitor
import app.drawing.addLinkButtons
import app.drawing.hide
import app.drawing.initSideNav
import app.drawing.setupComplianceFooterDefault
import app.drawing.show
import app.loan2.PicassoUtils
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.rss.controllers.ArticlesActivity
import com.ralmetia.rss.controllers.NewsActivity
import contacts.LOProfile
import links.ButtonLink
import javax.inject.Inject

class EducationActivity : SNAppCompatActivity() {
    @Inject
    lateinit var picassoUtils: PicassoUtils
    @Inject
    lateinit var profileProvider: ProfileRepository

    private lateinit var binding: EducationBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        binding = EducationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding is assigned above, before this subscription, so bindProfile can reach the
        // views even if the profile is emitted right away.
        addDisposable(profileProvider.loadCurrentProfile(false).subscribe { profile -> bindProfile(profile) })
        addLinkButtons(binding.buttonList, buildMenuItems())
        logUtils.logScreen("LEARN_education_menu")
    }

    private fun bindProfile(profile: LOProfile) {
        binding.disclaimer.text= profile.educationDisclaimer

        setupComplianceFooterDefault(this, profile, picassoUtils, logUtils)
        // Without chat the screen uses the side navigation, otherwise a back button in the toolbar
        if(userPermissions.isLoggedIn() && !userPermissions.hasPermission("chatEnabled")){
            createChatHelper().setTitle(R.string.education).build()
            initSideNav(this)
        } else {
            createChatHelper().withBackButton().setTitle(R.string.education).build()
            findViewById<View>(R.id.goBackButton).show()
            findViewById<View>(R.id.sideMenuButton).hide()
            findViewById<View>(R.id.notification_count_badge).hide()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the fade animation each time the screen resumes, not only on creation.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    /**
     * Builds three entries in a fixed order: articles, news, glossary. Each carries an explicit
     * Intent for its target activity, and addLinkButtons receives them in this order.
     */
    private fun buildMenuItems(): List<ButtonLink> {
        val res = ArrayList<ButtonLink>()
        res += ButtonLink(this).apply {
            setTitle(getString(R.string.articles_title))
            setDescription(getString(R.string.articles_description))
            setIntent(Intent(this@EducationActivity, ArticlesActivity::class.java))
        }
        res += ButtonLink(this).apply {
            setTitle(getString(R.string.news_title))
            setDescription(getString(R.string.news_description))
            setIntent(Intent(this@EducationActivity, NewsActivity::class.java))
        }
        res += ButtonLink(this).apply {
            setTitle(getString(R.string.glossary))
            setDescription(getString(R.string.glossary_description))
            setIntent(Intent(this@EducationActivity, GlossaryActivity::class.java))
        }
        return res
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
