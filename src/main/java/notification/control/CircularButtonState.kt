package notification.control

import com.ralmetia.snui.widget.SNUICircularButton

/** The rows set a channel button's pressed look as setDepressed(on), which is its depressed property. */
fun SNUICircularButton.setDepressed(depressed: Boolean) {
    this.depressed = depressed
}
