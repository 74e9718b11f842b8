/*
 * Maps one JSON field object onto a CustomFormFieldDef: each entry is read through JsonUtils,
 * nested "options" objects are handed to CustomFormFieldOptions.PARSER, and the results go to the
 * constructor.
 */
package app.customform

import app.drawing.JsonUtils
import org.json.JSONObject

internal object CustomFormFieldParser : Function1<JSONObject, CustomFormFieldDef> {
    override fun invoke(json: JSONObject): CustomFormFieldDef {
        val text = JsonUtils.getString(json, "text")
        // The parser passes 0 as the fallback here and for max_choices and min_choices, so the -1
        // constructor defaults apply only when a field is built directly.
        val min = JsonUtils.getInt(json, "min", 0)
        val max = JsonUtils.getInt(json, "max", 0)
        val title = JsonUtils.getString(json, "title")
        // key alone decides CustomFormFieldDef equality and also forms otherValueKey.
        val key = JsonUtils.getString(json, "key")
        val stateKey = JsonUtils.getString(json, "state_key")
        val description = JsonUtils.getString(json, "description")
        val type = JsonUtils.getString(json, "type")
        val required = JsonUtils.getBoolean(json, "required", false)
        val editable = JsonUtils.getBoolean(json, "editable", true)
        val allowAllStates = JsonUtils.getBoolean(json, "allowAllStates", false)
        val choices = JsonUtils.getStringList(json, "choices")
        val options = JsonUtils.getObjectList(json, "options", CustomFormFieldOptions.PARSER)
        val maxChoices = JsonUtils.getInt(json, "max_choices", 0)
        val minChoices = JsonUtils.getInt(json, "min_choices", 0)
        val primaryButtonLabel = JsonUtils.getStringOrNull(json, "primary_button_label")
        val secondaryButtonLabel = JsonUtils.getStringOrNull(json, "secondary_button_label")
        val headerText = JsonUtils.getStringOrNull(json, "header_text")
        val footerText = JsonUtils.getStringOrNull(json, "footer_text")
        // showTextInput names the choice that carries an extra text input; see hasOtherValue.
        val showTextInput = JsonUtils.getStringOrNull(json, "showTextInput")
        val indentations = JsonUtils.getIntList(json, "indentations")
        // Read late, but it must still go in twelfth place below, after allowAllStates.
        val otherRequiredWhenSelected = JsonUtils.getBoolean(json, "otherRequiredWhenSelected", false)
        val capitalize = JsonUtils.getString(json, "capitalize")
        val remotePath = JsonUtils.getString(json, "remote_path")
        val remoteCustom = JsonUtils.getBoolean(json, "remote_custom", false)

        // Arguments are positional, so their order must follow the constructor exactly; swapping
        // two adjacent Strings or Ints would still compile and silently mix fields.
        return CustomFormFieldDef(
            text,
            min,
            max,
            title,
            key,
            stateKey,
            description,
            type,
            required,
            editable,
            allowAllStates,
            otherRequiredWhenSelected,
            choices,
            options,
            maxChoices,
            minChoices,
            primaryButtonLabel,
            secondaryButtonLabel,
            headerText,
            footerText,
            showTextInput,
            indentations,
            capitalize,
            remotePath,
            remoteCustom,
        )
    }
}
