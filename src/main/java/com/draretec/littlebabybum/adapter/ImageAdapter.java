/*
 * Supplies a ViewPager with one ImageView per asset path, decoding the image from assets when a
 * page is created and removing the view when the pager drops it.
 */
package com.draretec.littlebabybum.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pages of a picture book: one ImageView for each asset image path.
 */
public class ImageAdapter extends PagerAdapter {

	private Context context;
	private String[] images;

	public ImageAdapter(Context context, String[] images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its ImageView itself, so an identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		try {
			// position indexes images directly; a path that cannot be opened leaves the page
			// without a bitmap.
			InputStream in = context.getAssets().open(images[position]);
			imageView.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			// A missing page stays blank.
		}
		// Index 0 puts the view first among the container's children; the pager finds pages
		// through the key, not by child order.
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((ImageView) object);
	}
}
