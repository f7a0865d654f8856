/*
 * Turns one MediaItem's stored size and file name into display sizes and Wikimedia Commons image
 * URLs, measured against the screen size that DisplayUtils reports for the context. fullSize and
 * getUrl cap an image at six screen areas, fitDimensions and buildUrl fit it inside the screen or
 * the turned screen, and getUrlForDivisor and getUrlForWidth fit only its height. The other URL
 * methods fall back to getUrl when no shrinking is needed, and each try block logs any exception
 * and leaves the URL null.
 */
package com.belraro.artyfarty.image;

import android.content.Context;

import com.belraro.artyfarty.logging.AppLog;
import com.belraro.artyfarty.model.MediaItem;
import com.belraro.util.DisplayUtils;
import com.belraro.util.HashUtils;
import com.belraro.util.Size;

import java.net.URLEncoder;

public final class ImageUrlBuilder {
  private MediaItem item;
  private Context context;

  public ImageUrlBuilder(Context context, MediaItem item) {
    this.context = context;
    this.item = item;
  }

  public final Size fullSize() {
    Size imageSize;
    Size fittingSize = DisplayUtils.getScreenSize(context);
    imageSize = item.getSize();
    long maxScreenAreas = 6;
    // Images larger than six screens are shrunk to that area, keeping the aspect ratio
    if (imageSize.getArea() > fittingSize.getArea() * maxScreenAreas) {
      // Width that keeps the aspect ratio at six screen areas, with the product divided by the
      // height as a whole number; screen 1000x500 and image 4000x2000 give sqrt(3000000*4000/2000)
      // = 2449, then height round(1224.5) = 1225.
      int thumbWidth = (int)
          Math.round(Math.sqrt(fittingSize.getArea() * maxScreenAreas * imageSize.getWidth()/imageSize.getHeight()));
      // Rounding can bring the width up to the image width, and then the item's own size is
      // returned unchanged.
      if (thumbWidth < imageSize.getWidth()) {
        Size thumbSize = new Size();
        thumbSize.setWidth(thumbWidth);
        thumbSize.setHeight(Math.round((float) thumbWidth * imageSize.getHeight() / imageSize.getWidth()));
        return thumbSize;
      }
    }
    return imageSize;
  }

  public final String getUrl() {
    String url = null;
    try {
      Size fittingSize = DisplayUtils.getScreenSize(context);
      Size imageSize = item.getSize();
      if (imageSize.getArea() > fittingSize.getArea() * 6L) {
        int thumbWidth = (int)
            Math.round(Math.sqrt(fittingSize.getArea() * 6F * imageSize.getWidth()/imageSize.getHeight()));
        // Unlike fullSize, a width that rounds past the image width is clamped instead of
        // dropping the thumbnail.
        if (thumbWidth > imageSize.getWidth()) {
          thumbWidth = imageSize.getWidth();
        }
        // The name is URL-encoded as the f parameter, with the width appended.
        url = "http://commons.wikimedia.org/w/thumb.php?f=" + URLEncoder.encode(item.getUrl(), "UTF-8") + "&width=" + thumbWidth;
      } else {
        // The original file's path is derived from the hash of its name
        String hash = HashUtils.md5Hex(item.getUrl());
        // The directories are the hash's first character and then its first two, taken from the
        // unencoded name while the file part is encoded; a hash starting with 3f gives
        // .../3/3f/name.
        url =  "http://upload.wikimedia.org/wikipedia/commons/" + hash.charAt(0) + "/" + hash.substring(0, 2) + "/" +
            URLEncoder.encode(item.getUrl(), "UTF-8");
      }
    } catch (Exception e) {
      // Any failure, such as a null size, is logged and url stays null.
      AppLog.error(getClass(), e);
    }
    return url;
  }

  public final Size fitDimensions() {
    Size fitDims = new Size();
    Size imageDims = item.getSize();
    Size screenDims = DisplayUtils.getScreenSize(context);
    AppLog.debug(getClass(), "display dimensions: " + screenDims + "; image dimensions: " + imageDims);
    // A factor above 1 means that side is larger than the screen.
    float scaleHeight = (float)imageDims.getHeight()/screenDims.getHeight();
    float scaleWidth = (float) imageDims.getWidth()/screenDims.getWidth();
    AppLog.debug(getClass(), "scale height: " + scaleHeight + "; scale width: " + scaleWidth);
    if (scaleHeight > 1 && scaleWidth > 1) {
        AppLog.debug(getClass(), "The image is higher and wider than the display");
        // The side that exceeds by the larger factor is fitted, so both sides stay within the
        // screen. Example: screen 1000x500 and image 2000x2000 give 500x500.
        if (scaleWidth >= scaleHeight) {
            fitDims.setWidth(screenDims.getWidth());
            fitDims.setHeight(Math.round((float)imageDims.getHeight() / imageDims.getWidth() * screenDims.getWidth()));
        } else {
            fitDims.setHeight(screenDims.getHeight());
            scaleHeight = (float) screenDims.getHeight() / imageDims.getHeight();
            fitDims.setWidth(Math.round(imageDims.getWidth() * scaleHeight));
        }
    } else if (scaleHeight > 1) {
        fitDims.setHeight(screenDims.getHeight());
        scaleHeight = (float) screenDims.getHeight() / imageDims.getHeight();
        fitDims.setWidth(Math.round(imageDims.getWidth() * scaleHeight));
    } else if (scaleWidth > 1) {
        fitDims.setWidth(screenDims.getWidth());
        fitDims.setHeight(Math.round((float)imageDims.getHeight() / imageDims.getWidth() * screenDims.getWidth()));
    } else {
        // Already fits, so the item's own Size object is returned and changing the result changes
        // the item.
        fitDims = imageDims;
    }
    return fitDims;
  }

  /**
   * Fits the image to the screen with its width and height swapped.
   */
  public final String getDefaultUrl() {
      return getScaledUrl(2);
  }

  /**
   * Any orientation other than 2 uses the screen as reported.
   */
  public final String getScaledUrl(int orientation) {
      Size screenDims = DisplayUtils.getScreenSize(context);
      Size displayDims;
      // Orientation 2 swaps the screen's width and height
      if (orientation == 2) {
          displayDims = new Size();
          displayDims.setHeight(screenDims.getWidth());
          displayDims.setWidth(screenDims.getHeight());
      } else {
          displayDims = screenDims;
      }
      return buildUrl(displayDims);
  }

  /**
   * Picks a thumbnail width the way fitDimensions picks a size, but against the given dimensions;
   * display 1000x500 and image 2000x4000 give scales 8 and 2, so the height fits and the width is
   * round(2000*0.125) = 250.
   */
  private String buildUrl(Size screenDims) {
    String url = null;
    try {
      Size imageDims = item.getSize();
      AppLog.debug(getClass(), "display dimensions: " + screenDims + "; image dimensions: " + imageDims);
      float scaleH = (float)imageDims.getHeight()/screenDims.getHeight();
      float scaleW = (float)imageDims.getWidth()/screenDims.getWidth();
      AppLog.debug(getClass(), "scale height: " + scaleH + "; scale width: " + scaleW);
      String enc = URLEncoder.encode(item.getUrl(), "UTF-8");
      if (scaleH > 1 && scaleW > 1) {
          AppLog.debug(getClass(), "The image is higher and wider than the display");
          if (scaleW >= scaleH) {
              AppLog.debug(getClass(), "Adjusting to the display width");
              url = "http://commons.wikimedia.org/w/thumb.php?f=" + enc + "&width=" + screenDims.getWidth();
          } else {
              float scale = (float)screenDims.getHeight()/imageDims.getHeight();
              url = "http://commons.wikimedia.org/w/thumb.php?f=" + enc + "&width=" + Math.round(imageDims.getWidth()*scale);
          }
      } else if (scaleH > 1) {
          float scale = (float)screenDims.getHeight()/imageDims.getHeight();
          url = "http://commons.wikimedia.org/w/thumb.php?f=" + enc + "&width=" + Math.round(imageDims.getWidth()*scale);
      } else if (scaleW > 1) {
          url = "http://commons.wikimedia.org/w/thumb.php?f=" + enc + "&width=" + screenDims.getWidth();
      } else {
          // The image fits the display on both sides, so its area is at most one screen and getUrl
          // yields the original file.
          url = getUrl();
      }
    } catch (Exception e) {
      AppLog.error(getClass(), e);
    }
    return url;
  }

  public final String getUrlForDivisor(int divisor) {
    String url = null;
    try {
      Size imageSize = item.getSize();
      Size screenSize = DisplayUtils.getScreenSize(context);
      if (imageSize.getHeight() > screenSize.getHeight()/divisor) {
        // Example: screen height 1000, divisor 2 and image 600x800 give ratio 1000/1600 = 0.625
        // and width 375.
        float ratio = (float) screenSize.getHeight()/(imageSize.getHeight() * divisor);
        int thumbWidth = Math.round(ratio * imageSize.getWidth());
        // Rounding can make the width reach the image width, and then getUrl is used instead.
        if (imageSize.getWidth() <= thumbWidth) {
          url = getUrl();
        } else {
          url = "http://commons.wikimedia.org/w/thumb.php?f=" + URLEncoder.encode(item.getUrl(), "UTF-8") + "&width=" + thumbWidth;
        }
      } else {
        url = getUrl();
      }
    } catch (Exception e) {
      AppLog.error(getClass(), e);
    }
    return url;
  }

  /**
   * Does what getUrlForDivisor(1) does and fits the image height to the full screen height.
   */
  public final String getUrlForWidth() {
    String url = null;
    try {
      Size imageSize = item.getSize();
      Size screenSize = DisplayUtils.getScreenSize(context);
      if (imageSize.getHeight() > screenSize.getHeight()) {
        float ratio = (float) screenSize.getHeight()/imageSize.getHeight();
        int thumbWidth = Math.round(ratio * imageSize.getWidth());
        if (imageSize.getWidth() <= thumbWidth) {
          url = getUrl();
        } else {
          url = "http://commons.wikimedia.org/w/thumb.php?f=" + URLEncoder.encode(item.getUrl(), "UTF-8") + "&width=" + thumbWidth;
        }
      } else {
        url = getUrl();
      }
    } catch (Exception e) {
      AppLog.error(getClass(), e);
    }
    return url;
  }

}
