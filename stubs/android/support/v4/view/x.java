package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for support-v4's PagerAdapter under its obfuscated name: the served r7 PagerAdapter,
 * forwarding to the obfuscated methods. b() is getCount, a(View, Object) isViewFromObject,
 * a(container, position) instantiateItem, a(container, position, object) destroyItem, a(Object)
 * getItemPosition and b(View) finishUpdate. A subclass overrides either the ViewGroup or the View
 * forms; the ViewGroup forms fall back to the View ones, as in PagerAdapter.
 */
public abstract class x extends PagerAdapter {

	public abstract int b();

	public abstract boolean a(View view, Object object);

	public Object a(ViewGroup container, int position) {
		return a((View) container, position);
	}

	public void a(ViewGroup container, int position, Object object) {
		a((View) container, position, object);
	}

	public Object a(View container, int position) {
		return super.instantiateItem(container, position);
	}

	public void a(View container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	public int a(Object object) {
		return super.getItemPosition(object);
	}

	public void b(View container) {
		super.finishUpdate(container);
	}

	@Override
	public final int getCount() {
		return b();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return a(view, object);
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		return a(container, position);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		a(container, position, object);
	}

	@Override
	public final int getItemPosition(Object object) {
		return a(object);
	}

	@Override
	public final void finishUpdate(View container) {
		b(container);
	}
}
