/*
 * Maps each custom-string key to the bundled Android string resource that supplies its default
 * text. CustomStrings resolves every entry once into text and uses it as the fallback when no
 * server value is stored. The keys here must therefore match, letter for letter, the keys
 * CustomStrings.writeCustomStrings stores.
 */
package app.strings

import com.ralmetia.loans.client.AppResources.R

/**
 * Holds the map only in its companion, so callers use CustomStringIds.keyToResId without an
 * instance.
 */
class CustomStringIds {
    companion object {
        /**
         * Lookup goes through this map rather than building resource names from keys, because
         * several names differ, e.g. pre_approval_term maps to custom_pre_approval and
         * enter_authentication_code_message to custom_two_factor_auth_enter_message. The 40 keys
         * equal the 40 written by writeCustomStrings. A key written there but absent here gets an
         * empty fallback in getString; a key here but never written always shows its resource
         * text. mapOf keeps insertion order, and a repeated key would keep only its last resource
         * id.
         */
        val keyToResId : Map<String, Int> = mapOf(
            "continue_loan_app_screen_body" to R.string.custom_continue_loan_app_screen_body,
            "continue_loan_app_screen_button" to R.string.custom_continue_loan_app_screen_button,
            "continue_loan_app_screen_title" to R.string.custom_continue_loan_app_screen_title,
            "finished_loan_app_screen_body" to R.string.custom_finished_loan_app_screen_body,
            "finished_loan_app_screen_title" to R.string.custom_finished_loan_app_screen_title,
            "loan_officer_term" to R.string.custom_loan_officer_term,
            "pre_approval_term" to R.string.custom_pre_approval,
            "pre_qual_term" to R.string.custom_pre_qual,
            "requested_docs_term" to R.string.custom_requested_docs_term,
            "send_loan_app_screen_body" to R.string.custom_send_loan_app_screen_body,
            "send_loan_app_screen_button" to R.string.custom_send_loan_app_screen_button,
            "send_loan_app_screen_title" to R.string.custom_send_loan_app_screen_title,
            "start_loan_app_screen_body" to R.string.custom_start_loan_app_screen_body,
            "start_loan_app_screen_button" to R.string.custom_start_loan_app_screen_button,
            "start_loan_app_screen_title" to R.string.custom_start_loan_app_screen_title,
            "share_this_app_term" to R.string.custom_share_this_app,
            "support_email" to R.string.custom_support_email,
            "support_phone" to R.string.custom_support_phone,
            "visit_website_term" to R.string.custom_visit_website,
            "loan_info_access_message" to R.string.custom_loan_info_access_message,
            "loan_info_access_button" to R.string.custom_loan_info_access_button,
            "credit_auth_flow_confirmation" to R.string.custom_credit_auth_flow_confirmation,
            "scanner_take_picture_button" to R.string.custom_scanner_take_picture_button,
            "scanner_send_file_button" to R.string.custom_scanner_send_file_button,
            "scanner_drafts_and_sent_button" to R.string.custom_scanner_drafts_and_sent_button,
            "enter_authentication_code_message" to R.string.custom_two_factor_auth_enter_message,
            "get_a_new_code_button" to R.string.custom_two_factor_auth_get_new_code,
            "select_method_of_authentication_message" to R.string.custom_two_factor_auth_select_auth_method,
            "send_code_button" to R.string.custom_two_factor_auth_send_code,
            "two_factor_auth_needed_message" to R.string.custom_two_factor_auth_needed_message,
            "verify_code_button" to R.string.custom_two_factor_auth_verify_code,
            "verify_phone_title" to R.string.custom_two_factor_auth_verify_phone_title,
            "verify_phone_message" to R.string.custom_two_factor_auth_verify_phone_message,
            "verify_phone_button" to R.string.custom_two_factor_auth_verify_phone_button,
            "cancel_verify_phone_button" to R.string.custom_two_factor_auth_cancel_verify_phone_button,
            "new_loan_app_menu_text" to R.string.custom_new_loan_app_menu_text,
            "new_loan_app_dialog_title" to R.string.custom_new_loan_app_dialog_title,
            "new_loan_app_dialog_text" to R.string.custom_new_loan_app_dialog_text,
            "new_loan_app_dialog_checkbox" to R.string.custom_new_loan_app_dialog_checkbox,
            "new_loan_app_dialog_confirm_button" to R.string.custom_new_loan_app_dialog_confirm_button
        )
    }
}
