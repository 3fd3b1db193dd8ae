package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for Google Play services' Google+ share. */
public class PlusShare {
	public static class Builder {
		private final Intent mIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");

		/**
		 * Both arguments are ignored; Google+'s builder instead aims the intent at the Google+
		 * app.
		 */
		public Builder(Activity activity, PlusClient plusClient) {
		}

		public Builder addCallToAction(String label, Uri url, String deepLinkId) {
			mIntent.putExtra("callToActionLabel", label).putExtra("callToActionUrl", url).putExtra("callToActionDeepLinkId", deepLinkId);
			return this;
		}

		public Builder setContentUrl(Uri uri) {
			mIntent.putExtra("contentUrl", uri);
			return this;
		}

		public Builder setContentDeepLinkId(String deepLinkId, String title, String description, Uri thumbnailUri) {
			mIntent.putExtra("contentDeepLinkId", deepLinkId).putExtra("title", title).putExtra("description", description).putExtra("thumbnailUri", thumbnailUri);
			return this;
		}

		public Builder setText(CharSequence text) {
			mIntent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}

		public Intent getIntent() {
			return mIntent;
		}
	}
}
