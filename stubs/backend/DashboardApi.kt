// Part of the backend stand-in (see Backend.kt): the borrower dashboard, the document portal, the
// borrower context check and the payroll (net pay, held and draws) queries.
// Dashboard screens answer from the store's "dashboard_items": each entry names its "screen"
// (main, folder, loan_details, loan_progress, completed_tasks, quick_links, document_portal),
// optionally the "loan_guid" or "loan_app_guid" and "folder_guid" it belongs to, and holds the
// "item" as the query's response carries it (aliases and __typename included).
// Payroll answers are computed from "pay_calendars" (a first pay date and a period in days) and
// the dated entries in "payroll", "held" and "draws" of the signed-in loan officer; the app's
// all-calendars entry (ID 0) takes every calendar's pay dates and entries.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object DashboardApi : Api {
    override fun register(routes: Routes) {
        routes.graphql("talreDor") { call ->
            buildJsonObject {
                put("dashboardDetails", buildJsonArray {
                    add(buildJsonObject {
                        put("__typename", "DashboardDetail")
                        put("content", items(call, "main"))
                    })
                })
            }
        }
        routes.graphql("talreDorFolder") { call ->
            buildJsonObject {
                put("dashboardDocFolder", buildJsonArray {
                    add(buildJsonObject {
                        put("__typename", "DashboardDocFolder")
                        put("content", items(call, "folder", folder = call.variables.str("loanDocFolder")))
                    })
                })
            }
        }
        routes.graphql("talreDorLoanDetails") { call -> buildJsonObject { put("dashboardLoanDetails", items(call, "loan_details")) } }
        routes.graphql("talreDorLoanProgress") { call -> buildJsonObject { put("dashboardProgress", items(call, "loan_progress")) } }
        routes.graphql("talreDorCompletedTasks") { call -> buildJsonObject { put("dashboardTasklist", items(call, "completed_tasks")) } }
        routes.graphql("talreDorQuickLinks") { call -> buildJsonObject { put("dashboardQuickLinks", items(call, "quick_links")) } }
        routes.graphql("ValvoRio") { call ->
            buildJsonObject { put("valvoRio", items(call, "document_portal", folder = (call.variables["folderGuid"] as? JsonPrimitive)?.contentOrNull?.ifEmpty { null })) }
        }
        routes.graphql("borrowerContextCheck") { call -> buildJsonObject { put("contextPickerContext", context(call)) } }

        routes.graphql("MimeroPayCalendar") { call ->
            buildJsonObject {
                put("lbaWarePayCalendar", buildJsonArray {
                    call.store.all("pay_calendars").forEach { c ->
                        add(buildJsonObject {
                            put("payCalendarID", c.int("payCalendarID"))
                            put("calendarName", c.str("calendarName"))
                            put("isDefault", c["isDefault"] ?: JsonPrimitive(false))
                            put("isActive", c["isActive"] ?: JsonPrimitive(true))
                        })
                    }
                })
            }
        }
        routes.graphql("MimeroPayDateOffset") { call ->
            val id = call.variables.int("payCalendarId")
            // The all-calendars entry (ID 0) steps through the pay dates of every active calendar.
            val calendars = if (id == 0) call.store.all("pay_calendars").filter { it["isActive"] != JsonPrimitive(false) } else listOfNotNull(calendar(call, id))
            if (calendars.isEmpty()) throw GraphQlError("unknown pay calendar")
            buildJsonObject {
                put("lbaWarePayCalendarOffset", buildJsonObject {
                    put("payDate", iso(payDate(calendars, call.variables.int("offset"))))
                })
            }
        }
        routes.graphql("MimeroNetPay") { call ->
            val rows = dated(call, "payroll")
            buildJsonObject {
                put("lbaWareNetPay", buildJsonObject {
                    put("payrollDetails", buildJsonArray {
                        rows.forEach { r ->
                            add(buildJsonObject {
                                listOf("borr", "loanNo", "adjType").forEach { put(it, r.str(it)) }
                                put("loanID", r["loanID"] ?: JsonNull)
                                listOf("loanAmt", "amount", "bps").forEach { put(it, r.num(it)) }
                            })
                        }
                    })
                    put("payrollSummary", buildJsonObject {
                        put("loanAmt", rows.sumOf { it.num("loanAmt") })
                        put("amount", rows.sumOf { it.num("amount") })
                    })
                })
            }
        }
        routes.graphql("MimeroHeld") { call ->
            val current = dated(call, "held")
            val previous = before(call, "held").sumOf { it.num("tranAmt") }
            buildJsonObject {
                put("lbaWareHeld", buildJsonObject {
                    put("heldCurrentTransactions", buildJsonArray {
                        current.forEach { t -> add(buildJsonObject { put("adjType", t.str("adjType")); put("tranAmt", t.num("tranAmt")) }) }
                    })
                    put("heldBalanceSummary", buildJsonObject {
                        put("previousBalance", previous)
                        put("totalBalance", previous + current.sumOf { it.num("tranAmt") })
                    })
                })
            }
        }
        routes.graphql("MimeroDraws") { call ->
            val current = dated(call, "draws")
            val previous = before(call, "draws").sumOf { it.num("drwAmt") }
            val (recaptured, draws) = current.partition { it.str("adjType") == "recapture" }
            buildJsonObject {
                put("lbaWareDraws", buildJsonObject {
                    put("regularDraws", buildJsonObject {
                        put("__typename", "Draw")
                        put("previousBalance", previous)
                        put("totalBalance", previous + current.sumOf { it.num("drwAmt") })
                        put("recaptured", buildJsonObject {
                            put("type", "recapture")
                            put("total", recaptured.sumOf { it.num("drwAmt") })
                            put("transactions", buildJsonArray {
                                recaptured.forEach { t -> add(buildJsonObject { put("amount", t.num("drwAmt")); put("adjType", t.str("adjType")) }) }
                            })
                        })
                        put("balanceTypes", buildJsonArray {
                            draws.groupBy { it.str("type") }.forEach { (type, list) ->
                                add(buildJsonObject {
                                    put("type", type)
                                    put("total", list.sumOf { it.num("drwAmt") })
                                    put("draws", buildJsonArray {
                                        list.forEach { t -> add(buildJsonObject { put("drwAmt", t.num("drwAmt")); put("adjType", t.str("adjType")) }) }
                                    })
                                })
                            }
                        })
                    })
                })
            }
        }
    }

    /**
     * The stored items of [screen] in store order: those of the loan or loan app that the call names
     * (items naming neither belong to every loan) and those of [folder]: with none, those in no folder.
     */
    private fun items(call: GraphQlCall, screen: String, folder: String? = null): JsonArray {
        val loan = call.variables.str("loanGuid")
        val loanApp = call.variables.str("loanAppGuid")
        return JsonArray(call.store.all("dashboard_items").filter { e ->
            e.str("screen") == screen &&
                (e.str("loan_guid").isEmpty() || loan.isEmpty() || e.str("loan_guid") == loan) &&
                (e.str("loan_app_guid").isEmpty() || loanApp.isEmpty() || e.str("loan_app_guid") == loanApp) &&
                e.str("folder_guid") == folder.orEmpty()
        }.map { it["item"] ?: JsonNull })
    }

    /**
     * The loan the call names, else the signed-in borrower's first active loan (one whose first borrower
     * pair names the user's email, or one of the user's borrower contexts): its number and borrowers as
     * the side menu shows them.
     */
    private fun context(call: GraphQlCall): JsonElement {
        val wanted = call.variables.str("loanGuid")
        val contexts = call.store.all("borrower_contexts").filter { it.str("app_user_guid") == call.variables.str("appUserGuid") }
        // A user with several borrower contexts (StartApi) and none chosen yet picks one first.
        if (wanted.isEmpty() && contexts.size > 1) return JsonNull
        val email = AuthApi.userOf(call)?.str("email")
        fun owns(loan: JsonObject) = contexts.any { it.str("guid") == loan.str("guid") } ||
            ((loan["borrower_pairs"] as? JsonArray)?.firstOrNull() as? JsonObject).let { p -> email != null && listOf("borrower", "co_borrower").any { (p?.get(it) as? JsonObject)?.str("email") == email } }
        val loans = call.store.all("loans")
        val loan = (if (wanted.isNotEmpty()) loans.firstOrNull { it.str("guid") == wanted } else loans.firstOrNull { it["active"] != JsonPrimitive(false) && owns(it) })
            ?: return JsonNull
        val borrower = ((loan["borrower_pairs"] as? JsonArray)?.firstOrNull() as? JsonObject)?.get("borrower") as? JsonObject
        return buildJsonObject {
            put("sideMenuTitle", "Loan #" + loan.str("loan_number"))
            put("sideMenuSubtitle", listOfNotNull(borrower?.str("first_name"), borrower?.str("last_name")).joinToString(" "))
            put("appUserGuid", call.variables.str("appUserGuid").ifEmpty { null })
            put("loanGuid", loan.str("guid"))
            put("loanAppGuid", JsonNull)
            put("showSwitchLoan", loans.size > 1)
        }
    }

    private fun calendar(call: GraphQlCall, id: Int): JsonObject? = call.store.find("pay_calendars") { it.int("payCalendarID") == id }

    /** The pay date [offset] periods from the latest pay date of [calendar] that is not after today. */
    private fun payDate(calendar: JsonObject, offset: Int): Date {
        val (first, period) = schedule(calendar)
        val elapsed = ((System.currentTimeMillis() - first) / period).coerceAtLeast(0)
        return Date(first + (elapsed + offset) * period)
    }

    /** [calendar]'s first pay date and its period, in milliseconds. */
    private fun schedule(calendar: JsonObject): Pair<Long, Long> =
        (parse(calendar.str("firstPayDate"))?.time ?: throw GraphQlError("calendar without firstPayDate")) to
            TimeUnit.DAYS.toMillis(calendar.int("periodDays").toLong().coerceAtLeast(1))

    /**
     * The pay date [offset] pay dates from the current one among the pay dates of [calendars] together:
     * the current one is the latest of their current pay dates.
     */
    private fun payDate(calendars: List<JsonObject>, offset: Int): Date {
        var date = calendars.maxOf { payDate(it, 0) }
        repeat(abs(offset)) { date = calendars.map { step(it, date, offset > 0) }.let { if (offset > 0) it.min() else it.max() } }
        return date
    }

    /** The pay date of [calendar] next after [date] when [forward], else the last one before it. */
    private fun step(calendar: JsonObject, date: Date, forward: Boolean): Date {
        val (first, period) = schedule(calendar)
        val index = if (forward) Math.floorDiv(date.time - first, period) + 1 else -Math.floorDiv(first - date.time, period) - 1
        return Date(first + index * period)
    }

    /** Entries of [collection] of the call's calendar (any calendar when none or All is named) dated within startDate..endDate. */
    private fun dated(call: GraphQlCall, collection: String): List<JsonObject> {
        val start = parse(call.variables.str("startDate")) ?: throw GraphQlError("bad startDate")
        val end = parse(call.variables.str("endDate")) ?: throw GraphQlError("bad endDate")
        return ofCalendar(call, collection).filter { e -> parse(e.str("payDate"))?.let { !it.before(start) && !it.after(end) } == true }
    }

    /** Entries of [collection] of the call's calendar dated before startDate. */
    private fun before(call: GraphQlCall, collection: String): List<JsonObject> {
        val start = parse(call.variables.str("startDate")) ?: throw GraphQlError("bad startDate")
        return ofCalendar(call, collection).filter { e -> parse(e.str("payDate"))?.before(start) == true }
    }

    /** Entries of [collection] of the signed-in loan officer ("loan_officer_guid") and the call's calendar (any calendar when none or All, ID 0, is named). */
    private fun ofCalendar(call: GraphQlCall, collection: String): List<JsonObject> {
        val id = (call.variables["payCalendarId"] as? JsonPrimitive)?.content?.toIntOrNull()
        val officer = AuthApi.userOf(call)?.str("guid")
        return call.store.all(collection).filter { (id == null || id == 0 || it.int("payCalendarID") == id) && it.str("loan_officer_guid") == officer }
    }

    private val formats = listOf("yyyy-MM-dd", "MM/dd/yyyy")

    private fun parse(text: String): Date? = formats.firstNotNullOfOrNull { f ->
        runCatching { utc(f).parse(text) }.getOrNull()
    }

    private fun iso(date: Date): String = utc("yyyy-MM-dd").format(date)

    private fun utc(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC"); isLenient = false }

    private fun JsonObject.int(field: String): Int = (this[field] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0

    private fun JsonObject.num(field: String): Double = (this[field] as? JsonPrimitive)?.doubleOrNull ?: 0.0
}
