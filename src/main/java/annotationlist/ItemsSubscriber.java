/*
 * Handles one catalog-item result: it wraps each item in a StoredItem, saves it to the ItemStore
 * from ServiceLocator, and passes the wrapped list to the callback. Errors reach the callback as
 * their localized message.
 */
package annotationlist;

import userbook.ResultCallback;

import app.catalog.CatalogItem;

import di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

import storage.ItemStore;
import storage.StoredItem;

public class ItemsSubscriber extends SingleSubscriber<List<CatalogItem>>
{
	private final ResultCallback listener;
	private final ItemStore store;
	private boolean firstLoad;

	public ItemsSubscriber(ResultCallback listener)
	{
		this.listener = listener;
		store = ServiceLocator.inject(ItemStore.class).getValue();
		firstLoad = true;
	}

	@Override
	public void onError(Throwable throwable)
	{
		listener.onError(throwable.getLocalizedMessage());
	}

	@Override
	public void onSuccess(List<CatalogItem> items)
	{
		if (null != items) {
			// Only the first non-null result clears the store. A null list triggers neither
			// clearing nor the callback.
			if (firstLoad) {
				store.clear();
				firstLoad = false;
			}
			List<StoredItem> storedItems = new ArrayList<>();
			for (CatalogItem item : items) {
				StoredItem storedItem = new StoredItem(item);
				store.save(storedItem);
				storedItems.add(storedItem);
			}
			listener.onSuccess(storedItems);
		}
	}
}
