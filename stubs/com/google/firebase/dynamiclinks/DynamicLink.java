// Stand-in for Firebase Dynamic Links (see FirebaseDynamicLinks): the link builder.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DynamicLink {

    public static class Builder {
        public Uri longLink;

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        /**
         * The short link is the long link's host with a code made from the whole long link;
         * the preview link is the short link with "?d=1".
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (longLink == null || longLink.getHost() == null) {
                return Tasks.forException(new IllegalArgumentException("Long link is not a URL: " + longLink));
            }
            String code = Integer.toString(longLink.toString().hashCode() & 0x7fffffff, 36);
            Uri shortLink = new Uri.Builder().scheme(longLink.getScheme()).authority(longLink.getAuthority())
                    .appendPath(code).build();
            Uri previewLink = shortLink.buildUpon().appendQueryParameter("d", "1").build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }
            });
        }
    }
}
