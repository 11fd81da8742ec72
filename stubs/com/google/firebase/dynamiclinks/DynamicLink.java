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
         * The short link is the long link's host with a code made from the whole long link.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            // Returns an already finished Task built locally, while the library asks the Firebase
            // service, so its Task finishes later.
            if (longLink == null || longLink.getHost() == null) {
                return Tasks.forException(new IllegalArgumentException("Long link is not a URL: " + longLink));
            }
            String code = Integer.toString(longLink.toString().hashCode() & 0x7fffffff, 36);
            Uri shortLink = new Uri.Builder().scheme(longLink.getScheme()).authority(longLink.getAuthority())
                    .appendPath(code).build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }
            });
        }
    }
}
