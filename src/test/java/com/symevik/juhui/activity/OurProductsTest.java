/*
 * Opens the product-pictures screen for product 101 and checks that it pages through three images,
 * that the first image URL ends with that product's first image path, and that the back text
 * finishes the screen.
 */
package com.symevik.juhui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OurProductsTest extends AppTest {

	@Test
	public void aTypeZeroBannerShowsItsProductsImagesInAPager() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OurProductsActivity.class);
		final OurProductsActivity page = Robolectric.buildActivity(OurProductsActivity.class,
				intent.putExtra("productId", "101")).setup().get();
		final ViewPager pager = (ViewPager) page.findViewById(R.id.vp_our_products);
		// The pager gets its adapter only after the image list has loaded, so the test waits for
		// it before counting pages.
		Waits.until(() -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(page.imageUrls.get(0).endsWith("/juhui/img/product/101_1.png"));
		page.findViewById(R.id.tv_back).performClick();
		assertTrue(page.isFinishing());
	}
}
