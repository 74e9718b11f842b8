/*
 * Builds a demo screen that configures an avatar, a circular button and an input, then fills a
 * five-column grid with every drawable whose resource field name starts with "sn_icon_". The names
 * and resource ids come from reflection over R.drawable, and IconAdapter binds each pair into an
 * inflated icon_item row with a tinted image.
 */
package com.ralmetia.snui.demo

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.snui.R
import com.ralmetia.snui.widget.SNUIAvatar
import com.ralmetia.snui.widget.SNUICircularButton
import com.ralmetia.snui.widget.SNUIInput

class SNUIDemoActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo)
        val avatar = findViewById<SNUIAvatar>(R.id.avatar)!!
        avatar.size = SNUIAvatar.Companion.Size2.AVATAR_M
        avatar.setInitialsState("Acme" to "Works")
        val circularButton = findViewById<SNUICircularButton>(R.id.circularButton)!!
        circularButton.label = "Label"
        circularButton.innerText = "Text"
        val input = findViewById<SNUIInput>(R.id.input)!!
        input.hint = "SNUIInput"
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        // Reflection over the generated R.drawable class finds the drawables, so any new
        // "sn_icon_" drawable shows up in the grid without code changes.
        val icons = R.drawable::class.java.fields.filter { it.name.startsWith("sn_icon_") }
        // getInt(null) reads the static field, which is the resource id, and the label drops the
        // prefix: "sn_icon_home" becomes "home".
        val iconsWithIds = icons.map { it.name.removePrefix("sn_icon_") to it.getInt(null) }
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 5)
        recyclerView.adapter = IconAdapter(recyclerView.context, iconsWithIds)
    }

    class IconAdapter(
        private val context: Context,
        private val data: List<Pair<String, Int>>,
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The anonymous holder caches no child views, so onBindViewHolder looks up the label
            // and icon on every bind.
            return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.icon_item, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            view.findViewById<TextView>(R.id.label)!!.text = data[position].first
            val icon = view.findViewById<ImageView>(R.id.icon)!!
            icon.setImageResource(data[position].second)
            // The tint is set on every bind, so a recycled row never keeps another icon's tint.
            icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(
                icon.context,
                R.color.iconTint,
            ))
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }
}
