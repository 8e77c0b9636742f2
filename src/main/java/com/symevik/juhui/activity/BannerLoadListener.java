/*
 * Handles the banner-list response on the home page and builds the banner pager from it. The
 * "responseData" field is parsed with Gson into BannerImage beans. Each banner's image path and
 * its bean are appended to the activity's two lists in the same order, so index i refers to the
 * same banner in both. The page count and dots are then updated. An adapter is always created, but
 * it is only attached to the pager when at least one image URL exists.
 */
package com.symevik.juhui.activity;

import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.symevik.juhui.adapters.MyViewPagerAdapter;
import com.symevik.juhui.beans.BannerImage;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class BannerLoadListener implements Response.Listener<JSONObject> {
    final HomePageActivity activity;

    BannerLoadListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing "responseData" key throws JSONException, which skips the list filling and
            // dot update but still reaches the adapter setup below.
            String result = response.get("responseData").toString();

            LogUtils.e("list--kk", result);

            GsonBuilder gsonBuilder = new GsonBuilder();
            List<BannerImage> banners = gsonBuilder.create().fromJson(result,
                    new BannerListTypeToken(this).getType());
            for (int i = 0; i < banners.size(); i++) {
                activity.imageUrls.add(banners.get(i).getBannerImagePath());
                // Keeping imageUrls and bannerImages in step matters because the touch handler
                // looks up the tapped banner in bannerImages by the dot index.
                activity.bannerImages.add(banners.get(i));
            }
            activity.pageCount = banners.size();
            activity.updateDots(banners.size(),0,false);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        activity.bannerAdapter = new MyViewPagerAdapter(activity.context, activity.new PositionToastListener());
        // With an empty list the new adapter is never attached, so the pager keeps whatever it
        // showed before.
        if (activity.imageUrls != null && activity.imageUrls.size() != 0) {
            activity.bannerAdapter.setPages(activity.imageUrls);
            activity.viewPager.setAdapter(activity.bannerAdapter);
            activity.bannerAdapter.notifyDataSetChanged();
            activity.viewPager.setCurrentItem(600);
        }
    }
}
