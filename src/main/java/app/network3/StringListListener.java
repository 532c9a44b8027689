/*
 * A listener told which strings were added to or removed from a list.
 */
package app.network3;

import java.util.List;

public interface StringListListener {

    void onItemsAdded(List<String> items);
    void onItemsRemoved(List<String> items);

}
