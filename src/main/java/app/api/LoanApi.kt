/*
 * Describes the app's HTTP endpoints as a Retrofit service interface, whose implementation
 * Retrofit generates at runtime. Each method turns its arguments into one request: @Path values
 * fill the template, @Query values are added to the URL, @Header values become headers and @Body
 * objects are encoded by the configured converter. The return type decides how the call runs: the
 * RxJava Observable, Single, Maybe, Flowable and Completable types send the request on
 * subscription, while Call results must be executed or enqueued by the caller. Kotlin default
 * arguments are filled in at the call site, so the Build fields are read on every call.
 */
package app.api

import android.os.Build
import app.contacts.profile.ProspectPost
import app.contacts.profile.SharingContent
import app.credit.CreditReport
import app.credit.CreditReportStatus
import app.credit.CreditReportsResponse
import app.customform.CustomFormRequest
import app.customform.CustomFormRequestsResponse
import app.customform.LoanForm
import app.docs.DocSuggestions
import app.feed.ArticlesFeed
import app.feed.NewsFeed
import app.logging.StatsPayload
import app.loan.DeviceRegistration
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import app.loan.AssignmentsResponse
import app.loan.AllLoans
import app.loan.CountyConfig
import app.loan.DisclosuresResponse
import app.loan.LetterParameterResponse
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanAppResponse
import app.loan.LoanAppReturnRequest
import app.loan.LoanAppStatus
import app.loan.LoanAppsResponse
import app.loan.CustomLoanFiltersResponse as LoanFiltersResponse
import app.loan.LoanRequirementRequest
import app.loan.RemoteLoanMilestoneEventsResponse
import app.loan.LoanAppUrlResponse as VOAUrl
import app.model2.ActivationLookup
import app.model2.AuthPingResponse
import app.model2.AuthenticationAttempt
import app.model2.ExpertList
import app.model2.ExpertRequest
import app.model2.Session
import app.model2.SwitchContext
import app.model2.ThemeInfo
import app.model3.ApiBaseUrlList
import app.prospects.network.ProspectResponse
import push.ActivationRequest
import push.MessageRequest
import push.PushToken
import app.twofactor.TwoFactorAuthRequestResponse
import app.twofactor.TwoFactorAuthenticateResponse
import contacts.Contact
import contacts.ContactMessage
import contacts.DeleteClientFromPartnerRequest
import contacts.DeleteLinksRequest
import contacts.LOProfile
import contacts.LinksResponse
import contacts.ShareByEmailRequest
import contacts.SyncStatus as SyncStatus2
import contacts.UpdateLinksRequest
import glossary2.GlossaryList
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import mortgage.quote.FeeList
import mortgage.quote.IneligibleSearch
import mortgage.quote.Quote
import okhttp3.ResponseBody
import pdf.document.PdfMetaData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Through the RxJava 2 call adapter, a non-2xx response reaches subscribers as an error rather
 * than a value, and a Completable discards any body the server returns.
 */
interface LoanApi {

	/* Unauthenticated Calls */

	@GET("/api/v1/news_feed/rss.xml")
	fun getNewsFeedRss(): Observable<NewsFeed>

	/**
	 * The device id becomes part of the file name, so "abc" requests /blog/rss/abc.xml, while the
	 * activation code and servicer guid go in the query string.
	 */
	@GET("/blog/rss/{device_id}.xml")
	fun getBlogRss(
		@Path("device_id") deviceId: String,
		@Query("code") activationCode: String,
		@Query("servicer_guid") servicerGuid: String
	): Observable<ArticlesFeed>

	@POST("/stats/collect")
	fun collectStats(@Body request: StatsPayload): Completable

	/**
	 * Only targetKey is required; a call with targetKey "k" also sends target_type=android and
	 * group_key=mobile_theming unless the caller overrides them.
	 */
	@GET("/api/v1/custom_settings")
	fun getThemeInfo(
		@Query("target_key") targetKey: String,
		@Query("target_type") targetType: String = "android",
		@Query("group_key") groupKey: String = "mobile_theming"
	): Observable<ThemeInfo>

	/**
	 * The device fields default to android.os.Build values read at call time; for example,
	 * manufacturer "M" and model "N" give device_model "M N". The elvis operator turns a null
	 * Build.PRODUCT into an empty string.
	 */
	@GET("/install/activation_lookup.json?")
	fun lookupActivation(
		@Query("app_version") appVersion: String,
		@Query("group_id") groupId: String,
		@Query("app_id") appId: String,
		@Query("device_model") deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}",
		@Query("device_os") deviceOs: String = "Android ${Build.VERSION.RELEASE}",
		@Query("device_type") deviceType: String = Build.PRODUCT ?: ""
	): Observable<ActivationLookup>

	/**
	 * The os parameter has a default but is followed by required parameters, so a Kotlin caller
	 * who wants the "Android" default must pass the later arguments by name. sharing_content is
	 * sent as false unless the caller sets it.
	 */
	@GET("/profiles/json/{profile_code}/profile.json")
	fun getUnAuthenticatedProfile(
		@Path("profile_code") profileCode: String,
		@Query("os") os: String = "Android",
		@Query("app_version") appVersion: String,
		@Query("custom_app_id") customAppId: String,
		@Query("group_id") groupId: String,
		@Query("app_id") appId: String,
		@Query("code") activationCode: String,
		@Query("sharing_content") sharingContent: Boolean = false
	): Maybe<LOProfile>

	/**
	 * Uses the same Build-derived defaults as lookupActivation, but device_type is Build.PRODUCT
	 * taken directly, without the empty-string fallback.
	 */
	@GET("/group_profiles/json/{group}/loanofficers.json?")
	fun getGroupExpertList(
		@Path("group") group: String,
		@Query("group_id") groupId: String,
		@Query("app_version") appVersion: String,
		@Query("app_id") appId: String,
		@Query("device_model") deviceModel: String = "${Build.MANUFACTURER} ${Build.MODEL}",
		@Query("device_os") deviceOs: String = "Android ${Build.VERSION.RELEASE}",
		@Query("device_type") deviceType: String = Build.PRODUCT
	): Observable<ExpertList>

	/**
	 * Sends the search as a request body rather than as query parameters. The result decodes into
	 * the same ExpertList type as getGroupExpertList, so callers get one result shape from either
	 * lookup.
	 */
	@POST("/profiles_api/v1/lo_lookup.json")
	fun lookupExpert(@Body expertRequest: ExpertRequest): Observable<ExpertList>

	/**
	 * The annotation holds an absolute URL, so Retrofit sends this request to that host whatever
	 * base URL the service was built with.
	 */
	@GET("https://api.mortgage-portal.example/app_api/v1/api_base_urls.json")
	fun getApiBaseUrls(): Maybe<ApiBaseUrlList>

	/**
	 * fromMobile goes into the query string as the text true or false.
	 */
	@GET("/sessions/switch_context")
	fun switchContext(
		@Query("sac") sac: String,
		@Query("fromMobile") fromMobile: Boolean
	): Observable<SwitchContext>

	/**
	 * Pings the server to verify the session
	 */
	@GET("/auth/v1/ping/{guid}")
	fun pingServer(@Path("guid") guid: String): Maybe<AuthPingResponse>

	/**
	 * The converter encodes the map as the request body, one entry per field, and the reply
	 * decodes into an AuthenticationAttempt.
	 */
	@POST("/auth/v1/sync")
	fun openSession(@Body authData: Map<String, String>): Maybe<AuthenticationAttempt>

	/**
	 * Takes the same query set as getUnAuthenticatedProfile but has no profile code path segment.
	 * The same named-argument rule applies because os comes first.
	 */
	@GET("/app_api/v1/profile.json")
	fun getAuthenticatedProfile(
		@Query("os") os: String = "Android",
		@Query("app_version") appVersion: String,
		@Query("custom_app_id") customAppId: String,
		@Query("group_id") groupId: String,
		@Query("app_id") appId: String,
		@Query("code") activationCode: String,
		@Query("sharing_content") sharingContent: Boolean = false
	): Maybe<LOProfile>

	/**
	 * The pushToken argument is sent under the query name endpoint_arn, not under its Kotlin name;
	 * device_type defaults to android.
	 */
	@GET("/app_api/v1/logout")
	fun logout(
		@Query("endpoint_arn") pushToken: String,
		@Query("device_id") deviceId: String,
		@Query("device_type") deviceType: String = "android"
	): Completable

	/* Loan Calls */

	@POST("/app_api/v1/send_message")
	fun sendMessage(@Body message: ContactMessage): Completable

	/**
	 * Posts to the same path as sendMessage; only the body type differs, so the server receives
	 * whatever the converter produces for MessageRequest.
	 */
	@POST("/app_api/v1/send_message")
	fun sendMessageRequest(@Body messageRequest: MessageRequest): Completable

	@POST("/app_api/v1/send_share_app_email")
	fun sendShareAppEmail(@Body request: ShareByEmailRequest): Completable

	/**
	 * Returns the raw ResponseBody instead of a decoded model, so the caller reads the template
	 * content and closes the body itself.
	 */
	@GET("/app_api/v1/share_app_template")
	fun getShareAppTemplate(
		@Query("servicer_guid") servicerGuid: String,
		@Query("partner_guid") partnerGuid: String,
		@Query("share_type") shareType: String
	): Observable<ResponseBody>

	/**
	 * page defaults to 1, so any later page needs an explicit number.
	 */
	@GET("/app_api/v1/remote_loan_milestone_events/{loan_guid}")
	fun getLoanMilestoneEvents(
		@Path("loan_guid") loanGuid: String,
		@Query("type") type: String,
		@Query("page") page: Int = 1
	): Observable<RemoteLoanMilestoneEventsResponse>

	/**
	 * Both values go in the query string and the POST carries no body. When doc_id is null,
	 * Retrofit leaves that parameter out of the URL.
	 */
	@POST("/api/v1/loan_docs/reject_doc")
	fun rejectDoc(
		@Query("doc_id") doc_id: String?,
		@Query("push_msg") push_msg: String
	): Completable

	@GET("/api/v1/disclosures")
	fun getDisclosures(@Query("loan_guid") loanGuid: String): Maybe<DisclosuresResponse>

	@GET("/app_api/v1/loans")
	fun getLoans(): Observable<AllLoans>

	/**
	 * getLoan and getRemoteLoan use separate paths and decode into the matching nested Loan2
	 * types.
	 */
	@GET("/app_api/v1/loan/{guid}")
	fun getLoan(@Path("guid") guid: String): Maybe<Loan2.LocalLoan>

	@GET("/app_api/v1/remote_loan/{guid}")
	fun getRemoteLoan(@Path("guid") guid: String): Maybe<Loan2.RemoteLoan>

	/**
	 * The answer decodes as an untyped map, so callers look fields up by key and cast the values
	 * themselves.
	 */
	@GET("/app_api/v1/new_loan_access_request")
	fun newLoanAccessRequest(
		@Query("loan_guid") loanGuid: String,
		@Query("is_granting_access") isGrantingAccess: Boolean
	): Observable<Map<String, Any>>

	@GET
	fun getUrlResponse(@Url url: String): Observable<PdfMetaData>


	/**
	 * This path has no leading slash, so it resolves under the base URL's path. With a base ending
	 * in /x/ the request goes to /x/api/v1/loans/..., whereas a leading slash would drop the /x
	 * segment. The new name travels in the query string, not in a body.
	 */
	@PUT("api/v1/loans/rename_document/{document_guid}")
	fun renameDocument(
		@Path("document_guid") docGuid: String,
		@Query("document_name") docName: String
	): Completable

	/**
	 * Resolves relative to the base path in the same way as renameDocument.
	 */
	@DELETE("api/v1/loans/delete_document/{document_guid}")
	fun deleteDocument(@Path("document_guid") docGuid: String): Completable

	@GET("/app_api/v1/custom_loan_filters.json")
	fun getCustomLoanFilters(): Observable<LoanFiltersResponse>

	/**
	 * Returns a Flowable, unlike the other calls. multi_phase_supported defaults to true here and
	 * in the loan-app calls that follow.
	 */
	@GET("/app_api/v1/loan_apps")
	fun requestLoanApps(@Query("multi_phase_supported") multiPhase: Boolean = true): Flowable<LoanAppsResponse>

	/**
	 * When loanAppId is null, loan_app_id is omitted from the URL; the payload string is handed to
	 * the converter as the body.
	 */
	@POST("/app_api/v1/save_loan_app")
	fun saveLoanApp(
		@Query("loan_app_id") loanAppId: String?,
		@Body payload: String,
		@Query("multi_phase_supported") multiPhase: Boolean = true
	): Observable<LoanAppResponse>

	/**
	 * multiPhase comes before the required guid, so a caller relying on its default must pass guid
	 * by name.
	 */
	@GET("/app_api/v1/loan_app_status")
	fun getLoanAppStatus(
		@Query("multi_phase_supported") multiPhase: Boolean = true,
		@Query("loan_app_id") guid: String?
	): Maybe<LoanAppStatus>

	@GET("/app_api/v1/loan_app_info")
	fun requestLoanApp(
		@Query("loan_app_id") guid: String?,
		@Query("multi_phase_supported") multiPhase: Boolean = true
	): Maybe<LoanAppResponse>

	/**
	 * The body is a plain string map, so the caller picks the key names.
	 */
	@POST("/app_api/v1/delete_loan_app")
	fun deleteLoanApp(
		@Body request: Map<String, String>,
		@Query("multi_phase_supported") multiPhase: Boolean = true
	): Completable

	/**
	 * A Single yields exactly one LoanAppResponse or an error.
	 */
	@POST("/app_api/v1/new_loan_app")
	fun newLoanApp(
		@Query("loan_app_name") name: String,
		@Query("multi_phase_supported") multiPhase: Boolean = true
	): Single<LoanAppResponse>

	@POST("/app_api/v1/return_loan_app")
	fun returnLoanApp(
		@Body request: LoanAppReturnRequest,
		@Query("multi_phase_supported") multiPhase: Boolean = true
	): Maybe<LoanApp>

	@GET("/api/v1/assignments/{assignment_guid}")
	fun getAssignment(@Path("assignment_guid") assignmentGuid: String): Observable<Assignment>

	/**
	 * By default this sends an Accept header of application/json to ask the server for a JSON
	 * answer; callers can pass another media type.
	 */
	@GET("/api/v1/assignments/{assignment_guid}/entity")
	fun getAssignmentRedirect(
		@Path("assignment_guid") assignmentGuid: String,
		@Header("Accept") responseType: String = "application/json"
	): Observable<AssignmentRedirectResponse>

	@GET("/api/v1/incomplete_assignments")
	fun getIncompleteAssignments(): Observable<AssignmentsResponse>

	@GET
	@Streaming
	fun downloadFile(@Url url: String, @Header("sn-progress-identifier") progressTag: String): Call<ResponseBody>

	@GET
	fun getResponseBody(@Url url: String): Call<ResponseBody>

	/**
	 * Returns a list of products with a search id for purposes of selecting desired product
	 *
	 * @param form PricingForm Json Object
	 */
	@POST("/integrations/v2/ob/search.json")
	fun searchProducts(@Body form: LoanForm): Single<Quote>

	/**
	 * Returns a list of fees for a product
	 *
	 * @param searchId The search id returned from a previous search products call
	 * @param productId The requested product id, requested from the products list from the search products call
	 */
	@GET("/integrations/v2/ob/search/{search_id}/products/{product_id}/fees")
	fun getSearchProductFees(
		@Path("search_id") searchId: String,
		@Path("product_id") productId: String
	): Single<FeeList>

	/**
	 * Returns the ineligible products of a search
	 *
	 * @param searchId The search id returned from a previous search products call
	 */
	@GET("/integrations/v2/ob/search/{search_id}/ineligible")
	fun getIneligibleProducts(@Path("search_id") searchId: String): Single<IneligibleSearch>

	/**
	 * Get the single sign-on url for verification of assets
	 */
	@GET("/api/v1/verification_of_assets/get_android_app_user_sso_url")
	fun getSsoUrl(
		@Query("page_number") pageNumber: Int,
		@Query("phase_number") phaseNumber: Int,
		@Query("set_value") value: String,
		@Query("set_key") key: String,
		@Query("package_name") packageName: String
	): Observable<VOAUrl>

	/**
	 * Takes no arguments. loginSSO uses the same path but adds an explicit Authorization header
	 * and a device id.
	 */
	@GET("/app_api/v1/user")
	fun getUser(): Observable<Session>

	/**
	 * authToken is sent unchanged as the full Authorization header value, so any scheme prefix
	 * must already be part of the string.
	 */
	@GET("/app_api/v1/user")
	fun loginSSO(
		@Header("Authorization") authToken: String,
		@Query("device_id") deviceId: String,
		@Query("device_type") deviceType: String = "android"
	): Observable<Session>

	/**
	 * The token travels as a query parameter on a POST that has no body.
	 */
	@POST("/app_api/v1/register_push_token")
	fun registerToken(
		@Query("device_token") token: String,
		@Query("device_type") deviceType: String = "android"
	): Single<PushToken>

	@POST("/app_api/v2/device_snapshot")
	fun sendDeviceSnapshot(@Body snapshot: ActivationRequest): Completable

	@POST("/api/v1/links")
	fun createLinks(@Body linksRequest: UpdateLinksRequest): Maybe<LinksResponse>

	@HTTP(method = "DELETE", path = "/api/v1/links", hasBody = true)
	fun deleteLinks(@Body linksRequest: DeleteLinksRequest): Maybe<LinksResponse>

	/**
	 * All four parameters are required, and contactOnly is sent as true or false.
	 */
	@GET("/api/v1/links")
	fun getLinks(
		@Query("contact_type") contactType: String,
		@Query("contact_guid") contactGuid: String,
		@Query("contact_only") contactOnly: Boolean,
		@Query("activation_code") activationCode: String
	): Maybe<LinksResponse>

	@POST("/api/v1/loans/request_document/{loan_guid}")
	fun requestDocument(
		@Path("loan_guid") loanGuid: String,
		@Body request: LoanRequirementRequest
	): Completable

	/**
	 * A null loanGuid or loanAppGuid is left out of the URL, so one call can name either a loan or
	 * a loan app.
	 */
	@GET("/app_api/v1/letter_inputs/{letter_type}")
	fun getLetterInputs(
		@Path("letter_type") letterType: String,
		@Query("loan_guid") loanGuid: String?,
		@Query("loan_app_guid") loanAppGuid: String?
	): Single<LoanForm>

	/**
	 * Posts the filled LoanForm as the body for the given letter type, with the same nullable guid
	 * pair as getLetterInputs.
	 */
	@POST("/app_api/v1/letter_email_parameters/{letter_type}")
	@Streaming
	fun sendLetterEmailParameters(
		@Path("letter_type") letterType: String,
		@Query("loan_guid") loanGuid: String?,
		@Query("loan_app_guid") loanAppGuid: String?,
		@Body form: LoanForm
	): Maybe<LetterParameterResponse>

	@GET("/integrations/v2/ob/new_pricing_form")
	fun getNewPricingForm(@Query("loan_guid") loanGuid: String): Single<LoanForm>

	@GET("/app_api/v1/doc_recommendations")
	fun getDocRecommendations(): Observable<DocSuggestions>

	@POST("/app_api/v1/make_servicer_default/{guid}")
	fun makeServicerDefault(@Path("guid") guid: String): Completable

	@POST("/app_api/v1/contact/delete_partner/{guid}")
	fun deleteContactPartner(@Path("guid") guid: String): Completable

	/**
	 * Retrofit binds arguments by annotation, not by position, so placing the body before the path
	 * id does not change the request.
	 */
	@POST("/api/v1/delete_client_from_partner/{id}")
	fun deleteClientFromPartner(@Body request: DeleteClientFromPartnerRequest, @Path("id") id: String): Completable

	@POST("/app_api/v1/contact/partner")
	fun updatePartnerContact(@Body partner: Contact.PartnerContact): Observable<Contact.PartnerContact>

	/**
	 * sharing_content=false is fixed in the path template, so every call sends it and only the id
	 * varies.
	 */
	@GET("/app_api/v1/contact/servicer/{id}?sharing_content=false")
	fun getServicerContact(@Path("id") id: String): Observable<Contact.LoContact>

	/**
	 * Either guid may be null, and any null one is left out of the query string.
	 */
	@GET("/api/v1/form_requests")
	fun getFormRequests(
		@Query("app_user_guid") appUserGuid: String?,
		@Query("loan_guid") loanGuid: String?
	): Maybe<CustomFormRequestsResponse>

	@GET("/api/v1/form_requests/{request_guid}")
	fun getFormRequest(@Path("request_guid") requestGuid: String): Maybe<CustomFormRequest>

	/**
	 * Retrofit repeats the array parameter once per element, so two guids produce two
	 * borrower_guids[] parameters, and an empty array adds none.
	 */
	@POST("/api/v1/form_requests")
	fun createFormRequest(
		@Query("form_type") formType: String,
		@Query("loan_guid") loanGuid: String,
		@Query("borrower_guids[]") borrowerGuids: Array<String>
	): Completable

	/**
	 * saveFormRequest and completeFormRequest take the same LoanForm body and differ only in the
	 * last path segment.
	 */
	@POST("/api/v1/form_requests/{request_guid}/save")
	fun saveFormRequest(
		@Path("request_guid") requestGuid: String,
		@Body form: LoanForm
	): Single<CustomFormRequest>

	@POST("/api/v1/form_requests/{request_guid}/complete")
	fun completeFormRequest(
		@Path("request_guid") requestGuid: String,
		@Body form: LoanForm
	): Single<CustomFormRequest>

	/**
	 * The query name guid carries a loan guid here but a credit report guid in
	 * getCreditReportStatus.
	 */
	@GET("/app_api/v1/credit_reports")
	fun getCreditReports(@Query("guid") loanGuid: String): Single<CreditReportsResponse>

	/**
	 * Like renameDocument, this relative path resolves under the base URL's path.
	 */
	@GET("app_api/v1/credit_report_status")
	fun getCreditReportStatus(
		@Query("guid") creditReportGuid: String
	): Maybe<CreditReportStatus>

	@GET("app_api/v1/credit_auth_form")
	fun getCreditAuthForm(@Query("guid") loanGuid: String): Observable<LoanForm>

	/**
	 * The authorization form is posted as a string body, with the loan guid in the query.
	 */
	@POST("app_api/v1/order_credit_from_form")
	fun orderCreditFromForm(
		@Query("guid") loanGuid: String,
		@Body creditAuthForm: String
	): Single<CreditReport>

	/**
	 * auth_method is sent in the query of a bodiless POST, on a path that also resolves relative
	 * to the base.
	 */
	@POST("api/v1/two_factor_auth/send_verification_code")
	fun sendVerificationCode(@Query("auth_method") authMethod: String): Completable

	@POST("/api/v1/two_factor_auth/verify_phone")
	fun verifyPhone(@Query("phone") phone: String): Observable<Map<String, Any>>

	/**
	 * authenticateTwoFactorToken hits this same endpoint but decodes the reply as an untyped map
	 * instead of TwoFactorAuthenticateResponse.
	 */
	@POST("/api/v1/two_factor_auth/authenticate")
	fun authenticateTwoFactor(@Query("code") code: String): Observable<TwoFactorAuthenticateResponse>

	@GET("/api/v1/two_factor_auth/request_authentication")
	fun requestTwoFactorAuth(): Observable<TwoFactorAuthRequestResponse>

	/**
	 * Uses the same GET as requestTwoFactorAuth, but leaves the reply as a map for key-based
	 * access.
	 */
	@GET("/api/v1/two_factor_auth/request_authentication")
	fun requestTwoFactorAuthMethods(): Observable<Map<String, Any>>

	@POST("/api/v1/two_factor_auth/authenticate")
	fun authenticateTwoFactorToken(@Query("code") code: String): Observable<Map<String, Any>>

	/**
	 * A GET whose reply is discarded by Completable; mobile is sent as true or false.
	 */
	@GET("/servicer_settings/reshare_partner_invite_email/{id}")
	fun resharePartnerInviteEmail(
		@Path("id") id: String,
		@Query("code_id") codeID: String,
		@Query("mobile") mobile: Boolean
	): Completable

	/**
	 * The POST and GET on this path differ in result: this one returns the raw body, while
	 * getContacts decodes a SyncStatus2.
	 */
	@POST("/api/v1/contacts/sync")
	fun syncContacts(): Observable<ResponseBody>

	@GET("/api/v1/contacts/sync")
	fun getContacts(): Single<SyncStatus2>

	/**
	 * Both path segments are substituted, so type "t" and guid "g" request
	 * /app_api/v1/sharing_content/t/g.
	 */
	@GET("/app_api/v1/sharing_content/{contact_type}/{contact_guid}")
	fun getSharingContent(
		@Path("contact_type") contactType: String,
		@Path("contact_guid") contactGuid: String
	): Maybe<SharingContent>

	@POST("/app_api/v1/mark_appraisal_history_item_read")
	fun markAppraisalHistoryItemRead(@Query("appraisal_history_guid") id: String): Completable

	@POST("/api/v1/prospects")
	fun createProspects(@Body prospects: ProspectPost): Observable<ProspectResponse>

	@POST("/app_api/v1/loan/{id}/request_loan_access")
	fun requestLoanAccess(@Path("id") loanId: String): Completable

	/**
	 * Posts a DeviceRegistration body and decodes the reply as a CountyConfig.
	 */
	@POST("/app_api/v1/retrieve_county_limits.json")
	fun retrieveCountyLimits(@Body request: DeviceRegistration): Observable<CountyConfig>

	@GET("/app_api/v1/retrieve_glossary_terms.json")
	fun getGlossaryTerms(): Observable<GlossaryList>

}
