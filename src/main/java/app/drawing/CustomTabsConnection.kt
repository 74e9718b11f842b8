/*
 * Custom tabs service connection used by checkChromeInstalled: once connected, it warms up the
 * browser with flags 0, and disconnection is ignored.
 */
package app.drawing

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabsConnection : CustomTabsServiceConnection() {

    override fun onServiceDisconnected(componentName: ComponentName) {
        //no-op
    }

    override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
        customTabsClient.warmup(0L);
    }
}
