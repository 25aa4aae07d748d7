package galaxy;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Images, icons and colours. The art is missing, so every PNG is a blank placeholder.
 */
public final class Resources
{
  /**
   * These ids index files below, so their values must match its order.
   */
  public static final int scrollThumb = 0;
  public static final int scrollUp = 1;
  public static final int scrollDown = 2;
  private static final int iconStrip = 3;

  // Icon numbers are frames of the icon strip: levels 0 to 3, then these two.
  public static final int waitingIcon = 4;
  public static final int answeredIcon = 5;

  public static final int defaultColor = 0x0000A0;
  public static final int scrollColor = 0x808080;
  public static final int textColor = 0x000000;

  /**
   * The order of this array must match the id constants above.
   */
  private static final String[] files = {"/scroll_thumb.png", "/scroll_up.png", "/scroll_down.png",
    "/icons.png"};
  private static Image icons;

  public static final Image getImage(int pId)
  {
    try
    {
      // A missing file gives a null stream, which createImage rejects with NullPointerException
      // rather than IOException.
      return Image.createImage(Resources.class.getResourceAsStream(files[pId]));
    }
    catch (IOException e)
    {
      throw new RuntimeException("cannot load " + files[pId]);
    }
  }

  /**
   * Icon n is frame n of the strip, whose frames are square.
   */
  public static final Image getIcon(int pIcon)
  {
    // The strip is loaded on first use and kept.
    if (icons == null) icons = getImage(iconStrip);
    int side = icons.getHeight();
    // With a 12 px high strip, icon 4 starts at x 48. A frame past the strip's end throws
    // IllegalArgumentException.
    return Image.createImage(icons, pIcon * side, 0, side, side, Sprite.TRANS_NONE);
  }
}
