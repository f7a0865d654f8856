/*
 * Shows the full-size image of a painting in a zoomable WebView on a black background. onCreate
 * reads the painting from the intent and shows a loading message with the full-size dimensions
 * from ImageUrlBuilder. It then wires a chrome client and a web view client to this activity and
 * starts a thread that loads the image. The fullSizeLoaded flag starts false and is set through
 * setFullSizeLoaded.
 */
package com.belraro.artyfarty.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.util.Size;

public class PaintingWebViewActivity extends Activity {

	WebView webView;
	ProgressBar progressBar;
	private TextView messageView;
	ImageItem painting;
	boolean fullSizeLoaded = false;

	/** Marks the full size image as loaded. */
	static void setFullSizeLoaded(PaintingWebViewActivity activity) {
		activity.fullSizeLoaded = true;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.debug(getClass(), "onCreate started...");
		setContentView(R.layout.painting_webview);
		// The intent must carry extras with a painting entry, or the calls that follow fail.
		painting = (ImageItem) getIntent().getExtras().get("painting");
		messageView = (TextView) findViewById(R.id.message);
		ImageUrlBuilder builder = new ImageUrlBuilder(this.getApplicationContext(), painting);
		Size size = builder.fullSize();
		// The message shows width before height, for example "1200 x 900".
		messageView.setText(getString(R.string.message_loading_full_size_image, size.getWidth() + " x " + size.getHeight()));
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setBackgroundColor(Color.BLACK);
		// An initial scale of 100 shows the page at 100 percent before any zooming.
		webView.setInitialScale(100);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setWebViewClient(new PaintingWebViewClient(this));
		new UrlLoaderThread(this).start();
		AppLog.debug(getClass(), "onCreate finished...");
	}
}
