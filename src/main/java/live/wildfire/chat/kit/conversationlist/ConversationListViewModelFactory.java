/*
 * Passes the fixed type and line lists into every ConversationListViewModel it creates. The
 * ViewModelProvider caches the result, so for each store only the first factory's lists take
 * effect.
 */
package live.wildfire.chat.kit.conversationlist;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

/**
 * Makes a ConversationListViewModel for the given conversation types (1 single, 3 group) and
 * lines.
 */
public class ConversationListViewModelFactory implements ViewModelProvider.Factory {
    private final List<Integer> types;
    private final List<Integer> lines;

    public ConversationListViewModelFactory(List<Integer> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked; the cast holds only when the provider asks for
        // ConversationListViewModel.
        return (T) new ConversationListViewModel(types, lines);
    }
}
