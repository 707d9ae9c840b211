/*
 * Interface for a view that gets and sets its ActionProviderHolder item data.
 */
package unnamed;

public interface MenuItemView {
    ActionProviderHolder getItemData();

    void setItemData(ActionProviderHolder actionProviderHolder);
}
