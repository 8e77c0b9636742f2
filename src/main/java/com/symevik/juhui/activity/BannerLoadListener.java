package com.symevik.juhui.activity;

import com.symevik.juhui.adapters.MyViewPagerAdapter;
import com.symevik.juhui.beans.BannerImage;
import com.symevik.juhui.utils.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class BannerLoadListener implements com.b.a.r.b<JSONObject> {
    final HomePageActivity activity;

    BannerLoadListener(HomePageActivity homePageActivity) {
        activity = homePageActivity;
    }

    @Override
    public void a(JSONObject response) {
        try {
            String result = response.get("responseData").toString();

            LogUtils.e("list--kk", result);

            com.c.a.q gson = new com.c.a.q();
            List<BannerImage> list2 = gson.i().a(result,
                    new BannerListTypeToken(this).b());
            for (int i = 0; i < list2.size(); i++) {
                activity.imageUrls.add(list2.get(i).getBannerImagePath());
                activity.bannerImages.add(list2.get(i));
            }
            activity.pageCount = list2.size();
            activity.updateDots(list2.size(),0,false);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        activity.bannerAdapter = new MyViewPagerAdapter(activity.context, activity.new PositionToastListener());
        if (activity.imageUrls != null && activity.imageUrls.size() != 0) {
            activity.bannerAdapter.setPages(activity.imageUrls);
            activity.viewPager.setAdapter(activity.bannerAdapter);
            activity.bannerAdapter.notifyDataSetChanged();
            activity.viewPager.setCurrentItem(600);
        }
    }
}
