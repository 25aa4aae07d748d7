/*
 * Draws a scroll bar from shared static images: arrows at both ends of a track and a tiled thumb
 * whose length follows the visible share of the content. setBounds places the track between the
 * arrows, setRange sizes the thumb and turns the bar on only when total exceeds visible, and
 * setValue, used by scrollBy and moveTo, clamps the value and moves the thumb. Orientation 2 is
 * vertical; any other value lays the bar out along x with rotated images. setBounds has to run
 * before setRange, since the thumb size comes from trackLength.
 */
package galaxy;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import multime.MultiME;

public final class bt
{
  /**
   * Images and sizes are static, shared by every bar and loaded by loadImages.
   */
  private static Image arrowUp;
  private static Image arrowDown;
  private static Image thumbImage;
  private static int trackColor;
  private static int thumbWidth;
  private static int thumbHeight;
  private static int arrowHeight;
  private static int minThumbSize;
  private int value;
  private int size;
  private int left;
  private int top;
  private int range;
  /**
   * These defaults leave the bar off until setRange gives a total above visible.
   */
  private int visible = 300;
  private int total = 500;
  private boolean active;
  private int orientation;
  /**
   * Track length in pixels between the arrows, each arrow taking its height plus one pixel of gap.
   */
  private int trackLength;
  private int thumbSize;
  private int thumbPos;
  private int trackStart;
  private int trackFree;
  
  static
  {
    MultiME.classLoaded("galaxy.bt");
  }
  


  public bt()
  {
    this(2);
  }
  
  public bt(int pOrientation)
  {
    orientation = pOrientation;
    loadImages(false);
  }
  
  /**
   * Loads only when nothing is loaded yet or pForce is set, so a forced call refreshes every bar
   * at once.
   */
  public static void loadImages(boolean pForce)
  {
    if ((thumbImage == null) || (pForce))
    {
      thumbImage = Resources.getImage(Resources.scrollThumb);
      arrowUp = Resources.getImage(Resources.scrollUp);
      arrowDown = Resources.getImage(Resources.scrollDown);
      trackColor = Resources.scrollColor;
      thumbWidth = thumbImage.getWidth();
      thumbHeight = thumbImage.getHeight();
      arrowHeight = arrowUp.getHeight();
      minThumbSize = 15;
    }
  }
  
  public final void setBounds(int x, int y, int pSize)
  {
    left = x;
    top = y;
    size = pSize;
    // For example size 120 with arrowHeight 9 gives a track of 120 - 20 = 100.
    trackLength = (size - 2 * (arrowHeight + 1));
    if (orientation == 2) {
      trackStart = (top + arrowHeight + 1);
    } else {
      trackStart = (left + arrowHeight + 1);
    }
    thumbPos = trackStart;
  }
  
  public final void setRange(int pVisible, int pTotal)
  {
    visible = pVisible;
    total = pTotal;
    
    // range is the scrollable extent, total minus visible; zero or less resets the value and turns
    // the bar off.
    range = (total - visible);
    if (range <= 0)
    {
      value = 0;
      active = false;
      return;
    }
    active = true;
    // The thumb follows visible/total, bounded by minThumbSize and the track: trackLength 100,
    // visible 300 and total 500 give 60, leaving trackFree 40.
    thumbSize = (trackLength * visible / total);
    if (thumbSize < minThumbSize) thumbSize = minThumbSize;
    // thumbHeight is static, so this clamp holds for every bar until loadImages(true).
    if (thumbHeight > trackLength) thumbHeight = trackLength;
    if (thumbSize > trackLength) thumbSize = trackLength;
    trackFree = (trackLength - thumbSize);
    // keeps the value inside a range that has shrunk, and the thumb in step with the track
    setValue(value);
  }
  
  private int setValue(int pValue)
  {
    value = pValue;
    if (value > range) { value = range;
    }
    if (value < 0) value = 0;
    // Maps the value onto the free track: with trackFree 40 and range 200, value 100 puts the
    // thumb 20 pixels past trackStart; with range 0 the thumb stays where it is.
    if (range != 0) { thumbPos = (trackStart + trackFree * value / range);
    }
    return value;
  }
  
  public final int scrollBy(int pDelta, boolean pDrag)
  {
    if (!active) { return 0;
    }
    // Scales the step by total/visible with integer division, so 30 becomes 30 * 500 / 300 = 50
    // with the sizes above; the result is 1 only when the clamped value changed.
    pDelta = pDelta * total / visible;
    int prevValue = value;
    
    setValue(value + pDelta);
    
    if (value != prevValue) return 1;
    return 0;
  }
  

  /**
   * The value negated, as an offset for the scrolled content.
   */
  public final int getOffset()
  {
    return -value;
  }
  
  public final void moveTo(int pPosition)
  {
    setValue(pPosition);
  }
  
  public final void paint(Graphics g)
  {
    if (!active) { return;
    }
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipW = g.getClipWidth();
    int clipH = g.getClipHeight();
    if (orientation == 2)
    {
      g.drawImage(arrowUp, left - 1, top, 0);
      g.drawImage(arrowDown, left - 1, top + size - arrowHeight + 1, 0);
      

      g.setColor(trackColor);
      g.drawRect(left, trackStart, thumbWidth - 1, trackLength);
      // Drawing is clipped to the thumb so the last tile cannot run past thumbSize; the saved clip
      // is restored at the end.
      g.setClip(left, thumbPos, thumbWidth, thumbSize + 1);
      


      for (int y = thumbPos; y < thumbPos + thumbSize; y += thumbHeight)
      {
        g.drawImage(thumbImage, left, y, 0);
      }
    } else {
      // horizontal bar draws the up arrow rotated at both ends
      Utils.drawTransformed(g, arrowUp, left, top - 2, Sprite.TRANS_ROT270, 0);
      Utils.drawTransformed(g, arrowUp, left + size - arrowHeight + 1, top - 1, Sprite.TRANS_ROT90, 0);
      
      g.setColor(trackColor);
      g.drawRect(trackStart, top, trackLength, thumbWidth - 1);
      g.setClip(thumbPos, top, thumbSize + 1, thumbWidth);
      // Tiles step by thumbHeight along x because the thumb image is drawn turned a quarter.
      for (int x = thumbPos; x < thumbPos + thumbSize; x += thumbHeight)
      {
        Utils.drawTransformed(g, thumbImage, x, top, Sprite.TRANS_ROT90, 0);
      }
    }
    g.setClip(clipX, clipY, clipW, clipH);
  }
  

  public static void staticClinitSuperClone()
  {
    MultiME.classLoaded("galaxy.bt");
  }

  /**
   * Nulls the images so the next constructor or loadImages call loads them again.
   */
  public static void staticSuperCleaningRoutine()
  {
    arrowUp = null;
    arrowDown = null;
    thumbImage = null;
    trackColor = 0;
    thumbWidth = 0;
    thumbHeight = 0;
    arrowHeight = 0;
    minThumbSize = 0;
  }
  
  /**
   * The part of the range still ahead of the current value.
   */
  public final int getRange()
  {
    return range - value;
  }
  
  public final int getValue()
  {
    return value;
  }
}
