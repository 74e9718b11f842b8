package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.view.View
import app.binding.AfSettingsGroupBinding
import app.binding.AfSettingsGroupItemBinding
import models.SNSetting

/**
 * One group of the activity feed's settings: the group's name, then each setting of it with a
 * radio button per option. Picking an option stores it on the setting and hands the setting to
 * the listener given to [bind].
 */
class ActivityFeedSettingsGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = AfSettingsGroupBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    fun bind(settings: List<SNSetting>, onChange: (SNSetting) -> Unit) {
        binding.afSettingsGroupName.text = settings.firstOrNull()?.groupName.orEmpty()
        binding.afSettingsGroupList.removeAllViews()
        for (setting in settings) {
            val item = AfSettingsGroupItemBinding.inflate(LayoutInflater.from(context), binding.afSettingsGroupList, true)
            item.afSettingType.text = setting.settingNamePretty
            for (option in setting.options) {
                val button = RadioButton(context)
                button.id = View.generateViewId()
                button.text = option.name
                item.afSettingsRadioGroup.addView(button)
                if (option.key == setting.enumValue) item.afSettingsRadioGroup.check(button.id)
                button.setOnClickListener {
                    // A click on the option already chosen changes nothing.
                    if (setting.enumValue != option.key) {
                        setting.enumValue = option.key
                        onChange(setting)
                    }
                }
            }
        }
    }
}
