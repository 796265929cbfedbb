/*
 * Gives subclasses a list-backed adapter: they write only getView, while count, item and id come
 * from the protected list, which a subclass may swap. A null list counts as empty.
 */
package cn.tormerio.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list.
 */
public abstract class AppsBaseAdapter<T> extends BaseAdapter {

	protected List<T> list;
	protected Context context;

	public AppsBaseAdapter(List<T> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}
}
