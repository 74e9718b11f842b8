/*
 * Binds a search bar: a search icon button, a clear button and a text field under a LinearLayout
 * root. bind finds the three views by id and throws a NullPointerException naming the first one
 * absent. The constructor stores the text field and the clear button twice, under two pairs of
 * field names. snSearchTextView is therefore the same object as searchText, and snClearIcon the
 * same as clearIcon.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralmetia.loans.client.AppResources.R;

public final class SearchBarBinding2 implements ViewBinding {
    @NonNull
    public final ImageButton searchIcon;

    /**
     * Found through the sn_clear_icon id; the same object as snClearIcon.
     */
    @NonNull
    public final ImageButton clearIcon;

    @NonNull
    public final EditText searchText;

    /** The text field and clear button under the names the contact and agent screens read. */
    @NonNull
    public final EditText snSearchTextView;

    /**
     * Alias of clearIcon, so a listener set through either name lands on the one button.
     */
    @NonNull
    public final ImageButton snClearIcon;

    @NonNull
    private final LinearLayout root;

    private SearchBarBinding2(@NonNull LinearLayout root, @NonNull ImageButton searchIcon,
            @NonNull ImageButton clearIcon, @NonNull EditText searchText) {
        this.root = root;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.searchText = searchText;
        // Assigning the same references means the alias fields can never diverge from searchText
        // and clearIcon.
        this.snSearchTextView = searchText;
        this.snClearIcon = clearIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchBarBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.search_icon;
            ImageButton searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }
            // Field names differ from the ids: sn_clear_icon fills clearIcon and
            // sn_search_text_view fills searchText.
            id = R.id.sn_clear_icon;
            ImageButton clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }
            id = R.id.sn_search_text_view;
            EditText searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }
            // Throws ClassCastException if the top view is not a LinearLayout.
            return new SearchBarBinding2((LinearLayout) rootView, searchIcon, clearIcon, searchText);
        }
        // Example: with search_icon present but sn_clear_icon missing, the search stops there and
        // only R.id.sn_clear_icon is named, even if the text field is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
