package com.lannetro.cutebackgrounds.globals;

import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestOptions} type GlideRequests keeps as its defaults.
 */
public final class GlideOptions extends RequestOptions {
}
