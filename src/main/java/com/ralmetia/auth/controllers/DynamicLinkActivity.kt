/*
 * Converts an incoming link URI into a pending request on the injected IntentResolver, then starts
 * RalmeTiaMain. The last path segment selects the request: "disclosures" builds a
 * DisclosureRequest from three query parameters, and "form_requests" builds a CustomFormRequest.
 * In any other case, a "c" from second2() on the path segments builds a SACRequest and resolves it
 * at once. Any exception raised along the way is printed, recorded and ends the activity.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.os.Bundle
import app.di.ScreenVisitor
import app.drawing.second2
import app.model2.Request2.CustomFormRequest
import app.model2.Request2.DisclosureRequest
import app.model2.Request2.SACRequest
import app.session.IntentResolver
import com.ralmetia.core.controllers.SNAppCompatActivity
import javax.inject.Inject

/**
 * Turns an incoming link URI into a pending request on the IntentResolver, then opens
 * RalmeTiaMain.
 */
class DynamicLinkActivity : SNAppCompatActivity()
{
    /**
     * dynamicLinkResolver is set only by this visit, and onCreate relies on it being set once
     * super.onCreate returns.
     */
    override fun initData(appComponent: ScreenVisitor)
    {
        appComponent.visit(this)
    }

    @Inject
    lateinit var dynamicLinkResolver: IntentResolver

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        try
        {
            // A link with no data URI skips every branch below, so no request is set and no
            // activity is started or finished here.
            intent.data?.let { data ->
                if (data.lastPathSegment == "disclosures")
                {
                    // getQueryParameter returns null for an absent parameter, and those nulls are
                    // passed into DisclosureRequest unchanged.
                    val loanGuid = data.getQueryParameter("loan_guid")
                    val packageGuid = data.getQueryParameter("package_guid")
                    val assignmentGuid = data.getQueryParameter("assignment_guid")

                    dynamicLinkResolver.setPendingRequest(
                        DisclosureRequest(
                            loanGuid,
                            packageGuid,
                            assignmentGuid))
                }
                else
                    if (data.lastPathSegment == "form_requests")
                    {
                        // The loan_guid parameter is passed as the conversation identifier of the
                        // form request.
                        val formRequestGuid = data.getQueryParameter("custom_form_request_guid")
                        val conversationGuid = data.getQueryParameter("loan_guid")

                        dynamicLinkResolver.setPendingRequest(
                            CustomFormRequest(
                                formRequestGuid,
                                conversationGuid)
                        )
                    }
                    else
                    {
                        data
                            .pathSegments
                            .second2()
                            ?.also { segment ->
                                if (segment == "c")
                                {
                                    // The SAC is the final path segment. For example, segments
                                    // ending in "c", "A1" give "A1".
                                    val sac = data.pathSegments.last()
                                    dynamicLinkResolver.setPendingRequest(
                                        SACRequest(sac)
                                    )
                                    // The request is resolved immediately, and finish is called
                                    // here, before the code below also starts RalmeTiaMain and
                                    // calls finish again.
                                    dynamicLinkResolver.resolveIntent(this)
                                    finish()
                                }
                            }
                    }

                // Every URI that reaches here starts RalmeTiaMain, including paths that matched
                // no request kind.
                startActivity(Intent(this, RalmeTiaMain::class.java))
                finish()
            }
        }
        catch (ex: Exception)
        {
            ex.printStackTrace()
            logUtils.recordError(ex)
            finish()
        }
    }

    companion object
}
