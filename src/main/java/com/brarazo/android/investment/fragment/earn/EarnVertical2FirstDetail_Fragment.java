/*
 * Fills a vertical detail list from the product in the "bean" argument: each detail entry becomes
 * a title and gray description row, and the product's semicolon-separated image URL string becomes
 * a swipeable image pager added after them. Tapping a page opens a dialog with a second pager over
 * the same imageUrls list, starting at the tapped image, where each image can zoom, a single tap
 * closes the dialog and a double tap changes the zoom. createView must run first, since initViews
 * uses the container and product it sets; with no product initViews adds nothing.
 */
package com.brarazo.android.investment.fragment.earn;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.brarazo.android.investment.R;
import com.brarazo.android.investment.bean.Earnbean;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.utils.AppUtils;
import com.brarazo.android.investment.utils.ImageLoader;
import com.brarazo.android.investment.utils.LogUtils;
import com.brarazo.android.investment.view.HackyViewPager;
import com.brarazo.android.investment.view.ZoomOutPageTransformer;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class EarnVertical2FirstDetail_Fragment extends BaseFragment {
    /**
     * Holds the added rows. Parameters named container in createView and in the pager adapters
     * shadow this field; only initViews' own calls reach it.
     */
    private AutoLinearLayout container;
    private View rootView;
    private Earnbean.ProductBean product;
    /**
     * Refilled in each initViews, with one URL string per page. It is shared by both pagers.
     */
    private ArrayList imageUrls = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only gs_detail inside this layout receives content; rows are appended to it in
        // initViews.
        rootView = inflater.inflate(R.layout.none_fragment, null);
        this.container = (AutoLinearLayout) rootView.findViewById(R.id.gs_detail);
        product = getArguments().getParcelable("bean");
        return rootView;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        if (product != null) {
            View v = AppUtils.inflateView(R.layout.empty_view);
            // The placeholder appears only when both the list and the URL string are null; an
            // empty list with a null URL shows nothing.
            if (product.getDetailInfoList() == null && product.getProductImageUrl() == null) {
                container.addView(v);
            }
            //单独显示文字
            try {
                // A null list throws on size() here and lands in the catch below; the separate try
                // lets the image block still run.
                for (int i = 0; i < product.getDetailInfoList().size(); i++) {
                    View wordView = AppUtils.inflateView(R.layout.earn_detail_word);
                    TextView titleText = (TextView) wordView.findViewById(R.id.title);
                    TextView desText = (TextView) wordView.findViewById(R.id.de);
                    // setTextSize takes scaled pixels, so descriptions show at 15sp in gray
                    // whatever the row layout sets.
                    desText.setTextSize(15);
                    desText.setTextColor(Color.parseColor("#999999"));
                    titleText.setText(product.getDetailInfoList().get(i).getTitle());
                    desText.setText(product.getDetailInfoList().get(i).getDes());
                    container.addView(wordView);
                }
            } catch (Exception e) {
                LogUtils.d("EarnDetail", "no detail");
            }
            //显示图片,url字符串以;分开
            try {
                if (product.getProductImageUrl() != null) {
                    View pictureView = AppUtils.inflateView(R.layout.earn_detail_picture);

                    ViewPager viewPager = (ViewPager) pictureView.findViewById(R.id.view_pager);
                    final String url = product.getProductImageUrl();
                    imageUrls.clear();
                    // Splits on ";" by hand: each piece before a separator is trimmed and added,
                    // e.g. "a.jpg; b.jpg;c" yields "a.jpg" and "b.jpg" here.
                    for (int i = 0, lastSeparator = 0; i < url.length(); i++) {
                        if (";".equals(url.substring(i, i + 1))) {
                            String ulUnit = url.substring(lastSeparator, i);
                            ulUnit = ulUnit.trim();
                            imageUrls.add(ulUnit);
                            lastSeparator = i + 1;
                        }
                    }

                    // Adds the text after the last separator when the string does not end in ";",
                    // so "c" completes the list above; that tail is not trimmed, and a trailing
                    // ";" adds nothing.
                    if (!";".equals(url.substring(url.length() - 1, url.length()))) {
                        int lastSeparator = url.lastIndexOf(";") + 1;
                        imageUrls.add(url.substring(lastSeparator, url.length()));
                    }

                    LogUtils.d("EarnImage", imageUrls.toString() + "图片地址集合");
                    // Keeps every page but the current one alive, e.g. 3 URLs give a limit of 2;
                    // with one URL the 0 is raised to ViewPager's minimum of 1.
                    viewPager.setOffscreenPageLimit(imageUrls.size() - 1);
                    viewPager.setAdapter(new PagerAdapter() {
                        @Override
                        public int getCount() {
                            return imageUrls.size();
                        }

                        @Override
                        public boolean isViewFromObject(View view, Object object) {
                            return view == object;
                        }

                        @Override
                        public Object instantiateItem(ViewGroup container, final int position) {
                            ImageView view = new ImageView(AppUtils.getAppContext());
                            view.setBackgroundColor(AppUtils.getColor(R.color.background));
                            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            ImageLoader.loadCenterInside(imageUrls.get(position).toString(), view);
                            view.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Every tap builds a new dialog and stores it in the shared
                                    // field, so the dismiss calls inside read whichever dialog was
                                    // opened last.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    dialog = builder.create();
                                    dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                                    // This local view shadows the tapped ImageView; a tap that
                                    // reaches this root view closes the dialog.
                                    final View view = AppUtils.inflateView(R.layout.earn_viewpager);
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    HackyViewPager vp = (HackyViewPager) view.findViewById(R.id.vp);
                                    // Height is 1.25 times the dialog width set below, a 4:5 area;
                                    // e.g. a 1080 px screen gives 1032 by 1290 px.
                                    vp.setLayoutParams(new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, (int) ((AppUtils.getScreenWidth() - 48) * 1.25)));
                                    vp.setAdapter(new PagerAdapter() {
                                        @Override
                                        public int getCount() {
                                            return imageUrls.size();
                                        }

                                        @Override
                                        public boolean isViewFromObject(View view, Object object) {
                                            return view == object;
                                        }

                                        @Override
                                        public Object instantiateItem(ViewGroup container, final int index) {
                                            // Each page is a relative layout holding the zoomable
                                            // image with a 50dp spinner centred over it until the
                                            // image loads.
                                            AutoRelativeLayout rl = new AutoRelativeLayout(AppUtils.getAppContext());
                                            rl.setLayoutParams(new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, AutoRelativeLayout.LayoutParams.MATCH_PARENT));
                                            final ProgressBar loading = new ProgressBar(AppUtils.getAppContext());
                                            AutoRelativeLayout.LayoutParams loadingPara = new AutoRelativeLayout.LayoutParams(
                                                    AppUtils.dpToPx(50), AppUtils.dpToPx(50));
                                            loadingPara.addRule(AutoRelativeLayout.CENTER_IN_PARENT);
                                            loading.setLayoutParams(loadingPara);
                                            final PhotoView photoView = new PhotoView(AppUtils.getAppContext());
                                            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
                                            photoView.setBackgroundColor(AppUtils.getColor(R.color.trans));
                                            photoView.setLayoutParams(new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, AutoRelativeLayout.LayoutParams.MATCH_PARENT));
                                            // Replaces the attacher's tap handling: a confirmed
                                            // single tap closes the dialog and a double tap
                                            // changes zoom.
                                            attacher.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                                                @Override
                                                public boolean onSingleTapConfirmed(MotionEvent e) {
                                                    dialog.dismiss();
                                                    return true;
                                                }

                                                @Override
                                                public boolean onDoubleTap(MotionEvent e) {
                                                    if (attacher == null) {
                                                        return false;
                                                    }
                                                    // An ArrayIndexOutOfBoundsException from scaling is
                                                    // swallowed and the tap still counts as handled.
                                                    try {
                                                        float scale = attacher.getScale();
                                                        float x = e.getX();
                                                        float y = e.getY();
                                                        // Below medium, or between medium and maximum, both
                                                        // jump to maximum; at maximum it returns to minimum,
                                                        // so repeated double taps alternate min, max, min.
                                                        if (scale < attacher.getMediumScale()) {
                                                            attacher.setScale(attacher.getMaximumScale(), x, y, true);
                                                        } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                                                            attacher.setScale(attacher.getMaximumScale(), x, y, true);
                                                        } else {
                                                            attacher.setScale(attacher.getMinimumScale(), x, y, true);
                                                        }
                                                    } catch (ArrayIndexOutOfBoundsException e1) {
                                                    }
                                                    return true;
                                                }

                                                @Override
                                                public boolean onDoubleTapEvent(MotionEvent e) {
                                                    // Returning false leaves the events within a double
                                                    // tap to other handling.
                                                    return false;
                                                }
                                            });
                                            String thumbImg;
                                            thumbImg = imageUrls.get(index).toString();
                                            if (thumbImg == null) {
                                                thumbImg = "";
                                            } else {
                                                if (thumbImg.contains(";")) {
                                                    thumbImg = thumbImg.replace(";", "");
                                                }
                                            }

                                            // RGB_565 uses two bytes per pixel instead of four and
                                            // drops alpha, halving bitmap memory. On success
                                            // update() refits the zoom matrix to the new drawable
                                            // and the spinner goes away; on error nothing happens,
                                            // so the spinner stays.
                                            Picasso.with(AppUtils.getAppContext()).load("https://" + thumbImg).config(Bitmap.Config.RGB_565).into(photoView, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    attacher.update();
                                                    loading.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onError() {

                                                }
                                            });
                                            // The spinner is added second so it draws above the
                                            // image.
                                            rl.addView(photoView);
                                            rl.addView(loading);
                                            // The layout itself is the page key returned to the
                                            // pager, which destroyItem removes.
                                            container.addView(rl);
                                            return rl;
                                        }

                                        @Override
                                        public void destroyItem(ViewGroup container, int position, Object object) {
                                            container.removeView((View) object);

                                        }
                                    });
                                    // Opens on the page that was tapped in the outer pager.
                                    vp.setCurrentItem(position);
                                    dialog.setView(view);
                                    dialog.show();
                                    // Window background, gravity and size are applied after
                                    // show(); the width of screen minus 48 px is the same figure
                                    // the pager height is derived from.
                                    dialog.getWindow().setBackgroundDrawableResource(R.color.trans);
                                    dialog.getWindow().setGravity(Gravity.CENTER);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.getWindow().setLayout(AppUtils.getScreenWidth() - 48, ViewGroup.LayoutParams.WRAP_CONTENT);

                                }
                            });
                            container.addView(view);
                            return view;
                        }

                        @Override
                        public void destroyItem(ViewGroup container, int position, Object object) {
                            container.removeView((View) object);

                        }
                    });
                    // The true flag draws pages in reverse order under the zoom-out transform.
                    viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

                    // Reaches the field, not an adapter parameter; the picture block goes after
                    // any text rows.
                    container.addView(pictureView);
                }
            } catch (Exception e) {
                // Any exception before the final addView means no picture block is shown; only a
                // log line records it.
                LogUtils.d("EarnImage", "固收详情图片错误" + e);
            }
        }
    }

    /**
     * Shared by every click on an outer page; the listeners read this field when they fire, not
     * when they were created.
     */
    private AlertDialog dialog;

}
