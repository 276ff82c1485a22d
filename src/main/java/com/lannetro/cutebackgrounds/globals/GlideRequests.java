/*
 * Glide RequestManager subclass whose factory and load methods return GlideRequest builders
 * instead of plain RequestBuilders. as() is where builders are created; the base asBitmap,
 * asDrawable and load methods build through it, which is why their results can be cast to
 * GlideRequest. Default options passed in are always stored as GlideOptions, and a plain
 * RequestOptions is wrapped first.
 */
package com.lannetro.cutebackgrounds.globals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * {@link RequestManager} that hands out {@link GlideRequest} builders and keeps
 * its default options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager
{
	/**
	 * The arguments go straight to RequestManager; the lifecycle starts, stops and clears this
	 * manager's requests along with the component it belongs to.
	 */
	public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
		super(glide, lifecycle, requestManagerTreeNode, context);
	}

	@NonNull
	@Override
	public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceType) {
		// Each call returns a new builder of the requested type, and because the base methods
		// build through this one, every builder handed out here is a GlideRequest.
		return new GlideRequest<>(glide, this, resourceType, context);
	}

	@NonNull
	@Override
	public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
		return (GlideRequests)super.addDefaultRequestListener(requestListener);
	}

	@NonNull
	@Override
	public GlideRequest<Bitmap> asBitmap() {
		return (GlideRequest<Bitmap>)super.asBitmap();
	}

	@NonNull
	@Override
	public GlideRequest<GifDrawable> asGif() {
		return (GlideRequest<GifDrawable>)super.asGif();
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>)super.asDrawable();
	}

	@NonNull
	@Override
	public GlideRequest<File> asFile() {
		return (GlideRequest<File>)super.asFile();
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
		// The base load methods start from asDrawable, so each overload yields a Drawable request
		// for its model.
		return (GlideRequest<Drawable>)super.load(bitmap);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
		return (GlideRequest<Drawable>)super.load(drawable);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable String string) {
		return (GlideRequest<Drawable>)super.load(string);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable Uri uri) {
		return (GlideRequest<Drawable>)super.load(uri);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable File file) {
		return (GlideRequest<Drawable>)super.load(file);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
		return (GlideRequest<Drawable>)super.load(resourceId);
	}

	@Deprecated
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable URL url) {
		return (GlideRequest<Drawable>)super.load(url);
	}

	@NonNull
	@Override
	public GlideRequest<Drawable> load(@Nullable byte[] model) {
		return (GlideRequest<Drawable>)super.load(model);
	}

	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Object model) {
		return (GlideRequest<Drawable>)super.load(model);
	}

	@NonNull
	@Override
	public GlideRequest<File> download(@Nullable Object model) {
		// Both this and downloadOnly give a File request with Glide's download-only options;
		// download also sets the model.
		return (GlideRequest<File>)super.download(model);
	}

	@NonNull
	@Override
	public GlideRequest<File> downloadOnly() {
		return (GlideRequest<File>)super.downloadOnly();
	}

	@Override
	public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions requestOptions) {
		return (GlideRequests)super.applyDefaultRequestOptions(requestOptions);
	}

	@Override
	public synchronized GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
		// Replaces the defaults instead of merging into them.
		return (GlideRequests)super.setDefaultRequestOptions(requestOptions);
	}

	@Override
	protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
		// Keeps the stored defaults typed as GlideOptions: a plain RequestOptions has its values
		// applied onto a new GlideOptions, so the values carry over while the stored type stays
		// the same.
		if (requestOptions instanceof GlideOptions) {
			super.setRequestOptions(requestOptions);
		} else {
			super.setRequestOptions((new GlideOptions()).apply(requestOptions));
		}

	}
}
