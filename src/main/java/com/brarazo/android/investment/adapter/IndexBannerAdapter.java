/*
 * Shows a looping banner with one full-size picture per url. The pager asks getRealCount how many
 * distinct pages there are and calls getView for each page. Each page is a new ImageView that
 * loads its picture and, when tapped, looks its url up in urlToHd to find the link to open. Both
 * collections are kept by reference, so the caller still owns them.
 */
package com.brarazo.android.investment.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home page banner: one picture per url; tapping a picture opens the link mapped to it.
 */
public class IndexBannerAdapter extends LoopPagerAdapter {

    private ArrayList<String> urls;
    /**
     * Keyed by picture url, so two equal urls in the list share one link. A url with no entry here
     * hands null to openUrl.
     */
    private HashMap<String, String> urlToHd;

    public IndexBannerAdapter(Activity activity, RollPagerView viewPager, ArrayList<String> urls,
                              HashMap<String, String> urlToHd) {
        super(viewPager);
        this.urls = urls;
        this.urlToHd = urlToHd;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Final so the anonymous listener can capture it. The link is looked up at tap time, so
        // later changes to urlToHd reach pages already built.
        final String url = urls.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.loadCenterCrop(url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openUrl ignores an empty link and shows picture links as a static page.
                AppUtils.openUrl(urlToHd.get(url));
            }
        });
        return imageView;
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero pages instead of throwing.
        return urls == null ? 0 : urls.size();
    }
}
