/*
 * Runs on the UI thread and turns each message 0 from SlideShowThread into a visible slide. It
 * sets the image and fades it in, and when details are on it also fills the title and artist line.
 * It writes currentIndex and startTime back to the activity, and SlideShowThread reads startTime
 * to time the next slide.
 */
package com.belraro.artyfarty.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.model.WikiPage;
import com.belraro.artyfarty.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler for Slide Show Thread
 *
 */
final class SlideShowHandler extends Handler {
  private SlideShowActivity activity;

  SlideShowHandler(SlideShowActivity anActivity) {
    activity = anActivity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      // A startTime of -1 means no slide has been shown yet, so the first slide hides the progress
      // bar and reveals the header.
      if (activity.startTime == -1) {
        activity.progressBar.setVisibility(View.INVISIBLE);

        if (activity.showDetails) {
          activity.findViewById(R.id.header).setVisibility(View.VISIBLE);
        }
      }

      SlideShowItem item = (SlideShowItem) msg.obj;

      if (activity.showDetails) {
        ImageItem painting = item.getPainting();
        ((TextView) activity.findViewById(R.id.title)).
          setText(painting.getName());

        List<WikiPage> artists = painting.getPainters();
        if (artists != null && !artists.isEmpty()) {
          List<String> artistNames = new ArrayList<String>();
          for (WikiPage artist : artists) {
    
            // A name stored as "last, first" is flipped at its first ", ", so "B, A" becomes "A
            // B". A name without that separator is used as it is.
            if (org.apache.commons.lang.StringUtils.contains(artist.getName(), ", ")) {
              String firstName = org.apache.commons.lang.StringUtils.substringAfter(artist.getName(), ", ");
              String lastName = org.apache.commons.lang.StringUtils.substringBefore(artist.getName(), ", ");
    
              // A first name ending in an apostrophe is joined to the last name with no space
              // between them.
              if (firstName.endsWith("'")) {
                artistNames.add(firstName + lastName);
              } else {
                artistNames.add(firstName + " " + lastName);
              }
            } else {
              artistNames.add(artist.getName());
            }
          }

          ((TextView) activity.findViewById(R.id.subtitle))
            .setText(org.apache.commons.lang.StringUtils.join(artistNames, ", "));
        }
      }

      activity.paintingView.setImageBitmap(item.getBitmap());
      activity.paintingView.startAnimation(activity.fadeIn);

      // arg1 is this painting's position in the list. SlideShowPaintingClickListener passes it on
      // to reopen the painting.
      activity.currentIndex = msg.arg1;
      activity.startTime = System.currentTimeMillis();

      break;
    default:
    }
  }
}
