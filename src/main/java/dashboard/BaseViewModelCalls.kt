package dashboard

import android.app.Application
import app.api.ApiServices
import app.session.PermissionChecker
import com.apollographql.apollo3.ApolloClient
import com.ralmetia.core.controllers.SNBaseViewModel

/**
 * The base view model's members under the getter names that the dashboard view models call them
 * by (getUserPermissions(), getSnServiceProvider(), getApp()), and the permission checks under
 * the names they read.
 */
fun SNBaseViewModel.getUserPermissions(): PermissionChecker = userPermissions

fun SNBaseViewModel.getSnServiceProvider(): ApiServices = snServiceProvider

fun SNBaseViewModel.getApp(): Application = app

/** The GraphQL client, which the dashboard queries go through. */
val ApiServices.apiService: ApolloClient get() = graphQlClient

fun PermissionChecker.isEnabled(permission: String): Boolean = hasPermission(permission)

fun PermissionChecker.isMultiLoanEnabled(): Boolean = hasMultiLoanAndMultiDoc()

