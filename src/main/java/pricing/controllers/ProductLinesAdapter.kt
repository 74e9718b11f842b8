/*
 * Turns a quote into a flat list of RecyclerView rows. Each product gets a header row, its
 * scenario rows and a trailing expand row. A no-results row is added when the quote has no
 * products, and an ineligible button is added when requested. sourceItems holds every row, and
 * filterItems hides the collapsible scenarios and the expand row of any product missing from
 * expandedProductIndexes. updateItems diffs the previously visible list against the new one, so
 * only the rows that changed are inserted, removed or rebound. A row click either toggles a
 * product's expansion or reaches clickListener as an ItemClickEvent.
 */
package pricing.controllers

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.OnboardingFieldsBinding
import app.binding.ProductLineBinding
import app.drawing.hide
import app.drawing.lazyColor
import app.drawing.show
import app.drawing.toDisplayText
import com.ralmetia.loans.client.AppResources.R
import mortgage.quote.Quote
import mortgage.quote.Selection2
import recyclerview.animation.ViewHolderAnimator
import kotlin.math.abs

/**
 * Shows the products and scenarios of a quote, expands and collapses each product locally, and
 * reports selections through clickListener.
 */
class ProductLinesAdapter(
        private val inflater: LayoutInflater,
        private val clickListener: (ItemClickEvent) -> Unit
) : RecyclerView.Adapter<ProductLinesAdapter.BaseViewHolder>() {

	/**
	 * For the ineligible button, productIndex and scenarioIndex are both -1 and toIneligible is
	 * true.
	 */
	data class ItemClickEvent(
			val productIndex: Int,
			val scenarioIndex: Int,
			val toIneligible: Boolean = false
	)

	private var currentQuote: Quote? = null
	private var sourceItems = emptyList<Selection2>()
	/**
	 * This runs during construction, before expandedProductIndexes is initialized. That is
	 * harmless only because sourceItems is still empty, so the filter loop never reads the set.
	 */
	private var filteredItems = filterItems()
	/**
	 * Holds the indexes of expanded products. Only these show their collapsible scenarios and
	 * their expand row.
	 */
	private val expandedProductIndexes = mutableSetOf<Int>()

	/**
	 * Set the scenarios to be displayed
	 */
	fun setQuote(quote: Quote, showIneligible: Boolean) {
		currentQuote = quote

		val allSelections = arrayListOf<Selection2>()

		// ClearSelection goes first and becomes the no-results row when the quote has no products.
		if (!quote.hasProducts) {
			allSelections.add(Selection2.ClearSelection())
		}

		for (pi in 0 until quote.productCount) {
			val product = quote.productAt(pi)

			val productSelection = Selection2.ProductSelection(pi, product)

			allSelections.add(productSelection)

			product.scenarios.forEachIndexed { si, scenario ->
				val isDefault = si == product.defaultIndex
				// Scenarios further than expandThreshold from the default are hidden while
				// collapsed. With defaultIndex 3 and expandThreshold 1, scenarios 2, 3 and 4
				// always show, and 0, 1, 5 and above need expanding.
				val isCollapsible = abs(si - product.defaultIndex) > quote.expandThreshold

				val scenarioSelection = Selection2.ScenarioSelection(pi, si, isDefault, isCollapsible, scenario)

				allSelections.add(scenarioSelection)
			}

			// The row after a product's scenarios. It is visible only while the product is
			// expanded, and clicking it collapses the product again.
			val indexSelection = Selection2.IndexSelection(pi)

			allSelections.add(indexSelection)
		}

		if (showIneligible) {
			val noSelection = Selection2.NoSelection()
			allSelections.add(noSelection)
		}

		sourceItems = allSelections

		// A new quote starts fully collapsed, and the diff runs against the rows that were visible
		// for the old quote.
		expandedProductIndexes.clear()
		updateItems()
	}

	/**
	 * Collapse all products.
	 */
	fun collapseAll() {
		expandedProductIndexes.clear()
		updateItems()
	}

	/**
	 * Expand all products, showing all scenarios.
	 */
	fun expandAll() {
		// Works from sourceItems, so before setQuote there are no products to expand.
		val allIndexes = sourceItems.filterIsInstance<Selection2.ProductSelection>()
			.map(Selection2.ProductSelection::productIndex)

		expandedProductIndexes.addAll(allIndexes)
		updateItems()
	}

	private fun removeExpandedIndex(productIndex: Int) {
		expandedProductIndexes.remove(productIndex)
		updateItems()
	}

	private fun addExpandedIndex(productIndex: Int) {
		expandedProductIndexes.add(productIndex)
		updateItems()
	}

	private fun emitScenarioClick(productIndex: Int, scenarioIndex: Int) {
		clickListener(ItemClickEvent(productIndex, scenarioIndex))
	}

	private fun emitIneligibleClick() {
		clickListener(ItemClickEvent(-1, -1, toIneligible = true))
	}

	private fun isIndexExpanded(productIndex: Int): Boolean {
		return productIndex in expandedProductIndexes
	}

	/**
	 * Returns the items that are visible under the current expansion state.
	 */
	private fun filterItems(): List<Selection2> {
		val filtered = arrayListOf<Selection2>()

		for (item in sourceItems) {
			// Product headers, the no-results row and the ineligible button always show. Scenarios
			// show if their product is expanded or they are not collapsible.
			val isVisible = when (item) {
				is Selection2.ScenarioSelection -> isIndexExpanded(item.productIndex) || !item.collapsible
				is Selection2.IndexSelection -> isIndexExpanded(item.productIndex)
				else -> true
			}

			if (isVisible) {
				filtered.add(item)
			}
		}

		return filtered
	}

	/**
	 * Update only the views that changed.
	 */
	private fun updateItems() {
		val filterItems = filterItems()

		// The diff has to use the old filteredItems, so it is computed before the field is
		// replaced. Updates are dispatched only after the assignment, so rebinding reads the new
		// list.
		val result = DiffUtil.calculateDiff(DiffCallback(filteredItems, filterItems))

		filteredItems = filterItems

		result.dispatchUpdatesTo(this)
	}

	/**
	 * Bind the item at the given position to its view holder.
	 */
	override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
		val item = filteredItems[position]

		when (holder) {
			is BaseViewHolder.ProductViewHolder -> holder.bindProduct(item) {
				when {
					// A product with no scenarios has nothing to expand, so a click on it reports
					// scenario 0 directly.
					it.product.getScenarioCount() <= 0 -> {
						emitScenarioClick(it.productIndex, 0)
					}

					isIndexExpanded(it.productIndex) -> removeExpandedIndex(it.productIndex)

					else -> addExpandedIndex(it.productIndex)
				}
			}

			is BaseViewHolder.ScenarioViewHolder -> holder.bindScenario(item, currentQuote) {
				// A scenario tapped while its product is collapsed only expands the product. A
				// selection is reported only once the product is expanded.
				if (isIndexExpanded(it.productIndex)) {
					emitScenarioClick(it.productIndex, it.index)
				} else {
					addExpandedIndex(it.productIndex)
				}
			}

			is BaseViewHolder.ExpandViewHolder -> holder.bindExpand(item) {
				when {
					isIndexExpanded(it.productIndex) -> removeExpandedIndex(it.productIndex)

					else -> addExpandedIndex(it.productIndex)
				}
			}

			is BaseViewHolder.IneligibleButtonViewHolder -> holder.bindIneligible(item) {
				emitIneligibleClick()
			}

			is BaseViewHolder.NoResultsViewHolder -> holder.bindNoResults(item)
		}
	}

	/**
	 * Create a view holder for the given view type.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		// Each type returned by getItemViewType gets its own layout and holder, and any other
		// value is rejected.
		return when (viewType) {
			SCENARIO -> {
				val view = inflater.inflate(R.layout.ob_scenario_line, parent, false)
				BaseViewHolder.ScenarioViewHolder(view)
			}

			PRODUCT -> {
				val view = inflater.inflate(R.layout.ob_product_line, parent, false)
				BaseViewHolder.ProductViewHolder(view)
			}

			EXPAND -> {
				val view = inflater.inflate(R.layout.ob_expand_line, parent, false)
				BaseViewHolder.ExpandViewHolder(view)
			}

			INELIGIBLE_BUTTON -> {
				val view = inflater.inflate(R.layout.ob_ineligible_button_line, parent, false)
				BaseViewHolder.IneligibleButtonViewHolder(view)
			}

			NO_RESULTS -> {
				val view = inflater.inflate(R.layout.ob_no_results_line, parent, false)
				BaseViewHolder.NoResultsViewHolder(view)
			}

			else -> throw IllegalArgumentException("View type is not implemented: $viewType")
		}
	}

	override fun getItemViewType(position: Int): Int {
		// This when has no else branch, so it compiles only because these branches cover every
		// Selection2 subtype.
		return when (filteredItems[position]) {
			is Selection2.ScenarioSelection -> SCENARIO
			is Selection2.ProductSelection -> PRODUCT
			is Selection2.IndexSelection -> EXPAND
			is Selection2.NoSelection -> INELIGIBLE_BUTTON
			is Selection2.ClearSelection -> NO_RESULTS
		}
	}

	override fun getItemCount(): Int {
		return filteredItems.size
	}

	private class DiffCallback(
			private val oldList: List<Selection2>,
			private val newList: List<Selection2>
	) : DiffUtil.Callback() {

		/**
		 * Rows count as the same item when their kind and indexes match. This lets the diff move
		 * or rebind a row instead of removing it and adding it again.
		 */
		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			val oldItem = oldList[oldItemPosition]
			val newItem = newList[newItemPosition]

			return when (oldItem) {
				is Selection2.ScenarioSelection -> {
					newItem is Selection2.ScenarioSelection
						&& oldItem.index == newItem.index
						&& oldItem.productIndex == newItem.productIndex
				}
				is Selection2.ProductSelection -> {
					newItem is Selection2.ProductSelection
						&& oldItem.productIndex == newItem.productIndex
				}
				is Selection2.IndexSelection -> {
					newItem is Selection2.IndexSelection
						&& oldItem.productIndex == newItem.productIndex
				}
				is Selection2.NoSelection -> newItem is Selection2.NoSelection
				is Selection2.ClearSelection ->	newItem is Selection2.ClearSelection
			}
		}

		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			val oldItem = oldList[oldItemPosition]
			val newItem = newList[newItemPosition]

			// Contents match only for the same instance. Expanding or collapsing reuses objects
			// from sourceItems, so unchanged rows keep their views, while setQuote creates new
			// objects, so every surviving row is rebound.
			return oldItem === newItem
		}

		override fun getOldListSize(): Int {
			return oldList.size
		}

		override fun getNewListSize(): Int {
			return newList.size
		}
	}

	/**
	 * Each holder supplies the add and remove animations that ViewHolderAnimator asks for. Removed
	 * rows slide right and fade out, and added rows slide back and fade in.
	 */
	sealed class BaseViewHolder private constructor(protected val mainView: View) : RecyclerView.ViewHolder(mainView), ViewHolderAnimator {

		override fun cancelAdd(holder: RecyclerView.ViewHolder) {
			// Nothing
		}

		/**
		 * Moves the row to translation 0 and full opacity over 120 ms, and the listener is told
		 * when the animation ends.
		 */
		override fun animateAdd(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {
			holder.itemView.animate()
					.translationX(0f)
					.alpha(1f)
					.setDuration(120L)
					.setInterpolator(LinearInterpolator())
					.setListener(listener)
					.start()
		}

		/**
		 * Jumps straight to the end state of a removal. On a 1080 px wide root view, the row ends
		 * up 270 px to the right and fully transparent.
		 */
		override fun cancelRemove(holder: RecyclerView.ViewHolder) {
			holder.itemView.apply {
				translationX = 0.25f * rootView!!.width
				alpha = 0f
			}
		}

		override fun animateRemove(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {
			holder.itemView.animate()
					.translationX(0.25f * holder.itemView.rootView!!.width)
					.alpha(0f)
					.setDuration(120L)
					.setInterpolator(LinearInterpolator())
					.setListener(listener)
					.start()
		}

		class ScenarioViewHolder(view: View) : BaseViewHolder(view) {

			fun bindScenario(item: Selection2, quote: Quote?, listener: (Selection2.ScenarioSelection) -> Unit) {
				// The binding is created from the existing view on every bind, and the row is
				// hidden when the item or the quote does not fit.
				val binding = OnboardingFieldsBinding.bind(mainView)

				if (item is Selection2.ScenarioSelection && quote != null) {
					binding.root.show()

					val scenario = item.scenario

					// The fields are taken from the quote, not from the scenario.
					binding.onboardingField1.text = scenario.formatField(quote.fieldAt(0))
					// Columns 0 to 2 of the quote decide which value of the scenario appears in
					// each of the three text views.
					binding.onboardingField2.text = scenario.formatField(quote.fieldAt(1))
					binding.onboardingField3.text = scenario.formatField(quote.fieldAt(2))

					binding.root.setOnClickListener { listener(item) }
					binding.root.setClickable(true)

					// The accent line marks the product's default scenario only.
					binding.lineAccent.visibility = if (item.isDefault) View.VISIBLE else View.GONE
				} else {
					binding.root.hide()
				}
			}
		}

		class ProductViewHolder(view: View) : BaseViewHolder(view) {
			fun bindProduct(item: Selection2, listener: (Selection2.ProductSelection) -> Unit) {
				val binding = ProductLineBinding.bind(mainView)

				if (item is Selection2.ProductSelection) {
					binding.root.show()

					val product = item.product

					var label = product.label

					if (!product.isAvailable) {
						// Unavailable products get a label marked in the warning color
						val warningColor by lazyColor(R.color.sn_color_warning)
						// The alpha byte is dropped to form an RGB hex string: a warning color of
						// 0xFFFF8800 becomes "#FF8800".
						val colorHex = "#%06X".format(warningColor and 0x00FFFFFF)

						// The expired-label string resource receives the hex color and the
						// original label as its format arguments.
						label = mainView.context.getString(R.string.ob_expired_label, colorHex, label)
					}

					binding.productLabel.text = label.toDisplayText()

					binding.root.setOnClickListener { listener(item) }
				} else {
					binding.root.hide()
				}
			}
		}

		class ExpandViewHolder(view: View) : BaseViewHolder(view) {
			fun bindExpand(item: Selection2, listener: (Selection2.IndexSelection) -> Unit) {
				if (item is Selection2.IndexSelection) {
					// The expand row has no text to bind, so it only sets visibility and the click
					// listener.
					mainView.visibility = View.VISIBLE

					mainView.setOnClickListener { listener(item) }
				} else {
					mainView.visibility = View.GONE
				}
			}
		}

		class IneligibleButtonViewHolder(view: View) : BaseViewHolder(view) {
			fun bindIneligible(item: Selection2, listener: (Selection2.NoSelection) -> Unit) {
				// Shown only for NoSelection, which setQuote adds only when showIneligible is
				// true.
				if (item is Selection2.NoSelection) {
					mainView.visibility = View.VISIBLE

					mainView.setOnClickListener { listener(item) }
				} else {
					mainView.visibility = View.GONE
				}
			}
		}

		class NoResultsViewHolder(view: View) : BaseViewHolder(view) {
			fun bindNoResults(item: Selection2) {
				// Has no listener, because the no-results row is display only.
				if (item is Selection2.ClearSelection) {
					mainView.visibility = View.VISIBLE
				} else {
					mainView.visibility = View.GONE
				}
			}
		}
	}

	companion object {
		/**
		 * RecyclerView needs only that these view type values differ from each other.
		 */
		private const val SCENARIO = 12
		private const val PRODUCT = 11
		private const val EXPAND = 13
		private const val INELIGIBLE_BUTTON = 14
		private const val NO_RESULTS = 15
	}
}
