/*
 * Row holder that records the bound loan task and can show a new-task count label.
 */
package activityfeed

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding.TaskPageBinding

import com.ralmetia.activityFeed.views.BasicActivityCard
import com.ralmetia.loans.client.AppResources.R

import activityFeed.AbstractLoanTask

open class TaskPageViewHolder(private val context: Context, val view: View) : RecyclerView.ViewHolder(view) {
  var item: AbstractLoanTask? = null
    private set

  fun bindItem(task: AbstractLoanTask?) {
    item = task
    // Other view types keep item set but show nothing; a null task is still passed on.
    if(view is BasicActivityCard) {
      view.setData(task)
    }
  }

  fun showNewTaskCount(count: Int) {
    // The binding is looked up again on each call.
    val binding = TaskPageBinding.bind(view)
    binding.newTasksLabel.text = context.resources.getString(R.string.activity_feed_task_page_new, count)
  }

}
